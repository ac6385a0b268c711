/*
 * Paints a horizontal gradient over a Box and moves it with an infinite transition. A 400px band
 * runs from x = -400 to x = 1200 every 1200ms, then jumps back to the start. The Box has no
 * content, so without a sized modifier it measures to nothing.
 */
package com.dornelin.shared_ui.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * A grey placeholder box with a light band sweeping across it while content loads; the caller's
 * modifier gives its size and shape.
 */
@Composable
fun ShimmerView(modifier: Modifier = Modifier) {
    // Each ShimmerView creates its own transition, so the bars on one screen each run their own
    // animation.
    val transition = rememberInfiniteTransition(label = "shimmer")
    // LinearEasing with Restart moves the band at a constant 1px per ms. At 600ms the offset is
    // 600, and after 1200ms it snaps back to 0.
    val offset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1200f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerOffset"
    )
    // Offsets are raw pixels, so on a denser screen the band covers fewer dp. The lightest stop
    // sits at offset - 200. Outside start..end, the default clamp repeats the edge colour, so the
    // rest of the box stays the base grey.
    val brush = Brush.linearGradient(
        colors = listOf(Color(0xFFE6E1DD), Color(0xFFF7F5F3), Color(0xFFE6E1DD)),
        start = Offset(offset - 400f, 0f),
        end = Offset(offset, 0f)
    )

    Box(modifier = modifier.background(brush))
}
