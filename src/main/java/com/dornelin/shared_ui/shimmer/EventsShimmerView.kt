/*
 * Draws a loading placeholder for a list of event cards as three identical card skeletons stacked
 * in a column. Each card is a full-width image block above a white panel that holds a title bar
 * and two icon-plus-text rows. Every grey block is a ShimmerView sized only by its modifier. The
 * function takes no parameters and holds no state, so it draws the same layout every time.
 */
package com.dornelin.shared_ui.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun EventsShimmerView() {
    // This one colour backs every card's content panel, so changing it recolours all three panels.
    val backgroundColor = Color.White

    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Each pass adds two children to the outer column: a card and a 5.dp spacer. The outer
        // spacedBy(16.dp) therefore places gaps between six children. Between two cards the space
        // is 8 + 16 + 5 + 16 = 45.dp, and the last card is followed by another 16 + 5 = 21.dp.
        repeat(3) { // 3 placeholders
            Column(
                modifier = Modifier.padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Top Image Placeholder
                ShimmerView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                )

                // Content Placeholder
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundColor)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Title placeholder
                    ShimmerView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(24.dp)
                    )

                    // First info row
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 20.dp square stands in for an icon, and CenterVertically centres the
                        // 16.dp-high bar beside it, leaving 2.dp above and below.
                        ShimmerView(
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The bar has a fixed width rather than fillMaxWidth, so it stays 120.dp
                        // whatever the screen width.
                        ShimmerView(
                            modifier = Modifier
                                .width(120.dp)
                                .height(16.dp)
                        )
                    }

                    // Second info row
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ShimmerView(
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Same layout as the first row, but with a 150.dp bar in place of the
                        // 120.dp one.
                        ShimmerView(
                            modifier = Modifier
                                .width(150.dp)
                                .height(16.dp)
                        )
                    }
                }
            }

            // Spacer between cards
            Spacer(modifier = Modifier.height(5.dp))
        }

    }
}
