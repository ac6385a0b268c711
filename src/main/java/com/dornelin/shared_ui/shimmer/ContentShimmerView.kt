/*
 * Lays out two equal-width white cards side by side. Each card stacks three ShimmerView bars at
 * fixed sizes: a 110dp image bar, a half-width label bar and a full-width title bar. Each bar runs
 * its own ShimmerView animation.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Loading placeholder shaped like the news/promo slider: one page of two 200dp cards.
 */
@Composable
fun ContentShimmerView() {
    // 12dp at each edge and 16dp between the cards. Each card's width is half of what remains.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The index is unused, so both cards are identical.
        repeat(2) {
            // clip comes before background, so the white fill and the image bar get the 8dp
            // corners. The card is fixed at 200dp, and its content (110 + 10 + 14 + 10 + 16 =
            // 160dp) leaves 40dp empty at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(200.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
            ) {
                // Image
                ShimmerView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(110.dp)
                )
                // In the label bar below, padding comes before fillMaxWidth(0.5f), so the bar
                // spans half of the card width minus the two 8dp insets.
                Spacer(modifier = Modifier.height(10.dp))
                // Label and date
                ShimmerView(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth(0.5f)
                        .height(14.dp)
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Title
                ShimmerView(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth()
                        .height(16.dp)
                )
            }
        }
    }
}
