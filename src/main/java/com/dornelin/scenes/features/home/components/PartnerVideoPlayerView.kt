package com.dornelin.scenes.features.home.components

import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * One video page: plays videoUrl while its page is the selected one and pauses it otherwise. The
 * overlay title sits over the bottom of the frame; with an onClick the whole frame takes taps.
 */
@Composable
fun PartnerVideoPlayerView(
    videoUrl: String,
    overlayTitle: String?,
    isSelected: Boolean,
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.Black)
    ) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                VideoView(context).apply {
                    // The URI is set only when the view is created, so a new videoUrl for the same
                    // slot does not reload the video.
                    setVideoURI(Uri.parse(videoUrl))
                }
            },
            // Runs again when isSelected changes, so swiping away pauses and coming back resumes.
            update = { view ->
                if (isSelected) view.start() else view.pause()
            },
            onRelease = { view -> view.stopPlayback() }
        )

        // A null or blank title shows no overlay strip at all.
        if (!overlayTitle.isNullOrBlank()) {
            Text(
                text = overlayTitle,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }

        // A transparent layer above the video takes the taps, since the VideoView would otherwise
        // receive the touches itself.
        if (onClick != null) {
            // matchParentSize covers the full 200dp frame without taking part in sizing the Box.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable { onClick() }
            )
        }
    }
}
