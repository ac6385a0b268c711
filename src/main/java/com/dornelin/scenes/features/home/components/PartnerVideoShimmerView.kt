/*
 * Draws two shimmer blocks stacked in a column, shaped like the videos slider's title and frame.
 * The frame block matches the player's 200 dp height and 10 dp rounded corners, so swapping in the
 * real video keeps the same size.
 */
package com.dornelin.scenes.features.home.components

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
import androidx.compose.ui.unit.dp
import com.dornelin.shared_ui.shimmer.ShimmerView

/**
 * Loading placeholder shaped like the videos slider: a section title over one video frame.
 */
@Composable
fun PartnerVideoShimmerView() {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Section title
        ShimmerView(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .width(80.dp)
                .height(16.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Padding is applied before the size, so the 16 dp insets on both sides come out of the
        // full width.
        ShimmerView(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(200.dp)
                .clip(RoundedCornerShape(10.dp))
        )
    }
}
