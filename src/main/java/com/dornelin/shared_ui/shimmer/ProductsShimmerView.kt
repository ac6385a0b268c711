/*
 * Stacks five identical rows. Each row is an 80dp rounded square bar beside a column of a
 * full-width title bar and an 80dp-wide price bar. The content is fixed, so the height is too:
 * each row is 80dp plus 8dp above and below, 480dp in all.
 */
package com.dornelin.shared_ui.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Loading placeholder shaped like the product list: five rows of an 80dp image beside a title and
 * a price line. A plain Column, so it can sit inside a scrolling parent.
 */
@Composable
fun ProductsShimmerView() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // repeat ignores the index, so every row is the same. This count sets how many placeholder
        // rows show.
        repeat(5) {
            // Vertical padding on each row gives 16dp between neighbouring rows and 8dp at the top
            // and bottom of the list.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // size comes before clip, so the 80dp box, and the shimmer brush drawn in it, are
                // cut to 8dp corners.
                ShimmerView(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the text column everything left after the 80dp image and the
                // 12dp gap, so the title bar's fillMaxWidth follows the row's width.
                Column(modifier = Modifier.weight(1f)) {
                    ShimmerView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(18.dp)
                    )
                    // The two text bars total 18 + 8 + 16 = 42dp. The row's CenterVertically
                    // centres them against the 80dp image.
                    Spacer(modifier = Modifier.height(8.dp))
                    ShimmerView(
                        modifier = Modifier
                            .width(80.dp)
                            .height(16.dp)
                    )
                }
            }
        }
    }
}
