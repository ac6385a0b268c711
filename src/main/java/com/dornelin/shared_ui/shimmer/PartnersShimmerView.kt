/*
 * Builds a full-width column with a fixed 140dp title bar. Below it sits one white rounded card
 * holding a 180dp image bar and two text bars at 70% and 50% width. The outer column wraps its
 * height: 16 + 8 + 180 + 16 + 18 + 8 + 14 + 16 = 276dp.
 */
package com.dornelin.shared_ui.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Loading placeholder shaped like the new partners slider: a section title over one partner card
 * (180dp image and two text lines).
 */
@Composable
fun PartnersShimmerView() {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Section title
        ShimmerView(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .width(140.dp)
                .height(16.dp)
        )
        // 8dp between the section title bar and the card.
        Spacer(modifier = Modifier.height(8.dp))
        // Order matters: padding first insets the card, then clip and background apply only to the
        // inset area. The 16dp margins stay transparent, and the white fill gets the 10dp corners.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
        ) {
            // No padding, so the image bar runs edge to edge and the card's clip rounds its top
            // corners.
            ShimmerView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
            )
            // 16dp on every side of the text bars. Their width fractions apply to the width inside
            // this padding.
            Column(modifier = Modifier.padding(16.dp)) {
                ShimmerView(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .height(18.dp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                ShimmerView(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(14.dp)
                )
            }
        }
    }
}
