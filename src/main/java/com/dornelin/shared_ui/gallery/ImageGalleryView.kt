/*
 * Shows already-decoded bitmaps in a full-screen HorizontalPager over backgroundColor, with a
 * white close button at the top right and a white page counter at the bottom. The pager state is
 * the single source for the current page: the counter reads it, and when transitions are on, each
 * page's layer reads its scroll position. The view never removes itself, so onDismiss must do
 * that.
 */
package com.dornelin.shared_ui.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.absoluteValue

/**
 * Full-screen viewer: swipe between the images, starting at initialIndex; "n / total" at the
 * bottom and a close button that calls onDismiss. With enableTransitions a page fades and shrinks
 * as it slides away.
 */
@Composable
fun ImageGalleryView(
    images: List<ImageBitmap>,
    initialIndex: Int,
    backgroundColor: Color,
    enableTransitions: Boolean,
    onDismiss: () -> Unit
) {
    // The loader drops images that failed, so the index may point past the end.
    val pagerState = rememberPagerState(initialPage = initialIndex.coerceIn(0, (images.size - 1).coerceAtLeast(0))) {
        // The page count is read through a lambda, so the pager picks up a new size of images.
        // With initialIndex 5 and three images, the pager opens on page 2. With no images, the
        // bound coerces to 0 and there are no pages.
        images.size
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            Image(
                bitmap = images[page],
                contentDescription = "Изображение ${page + 1}",
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // Reads inside the graphicsLayer block update only the layer during a
                        // swipe, not the whole composition.
                        if (enableTransitions) {
                            // The page's distance from the scroll position, in pages, clamped to
                            // 0..1. Example: on page 2 dragged 0.4 toward page 3, page 2 gets 0.4
                            // and page 3 gets |2 - 3 + 0.4| = 0.6.
                            val offset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)
                                .absoluteValue.coerceIn(0f, 1f)
                            // At offset 1 the page is half transparent and scaled to 85%. At 0.4,
                            // alpha is 0.8 and scale is 0.94.
                            alpha = 1f - offset * 0.5f
                            scaleX = 1f - offset * 0.15f
                            scaleY = 1f - offset * 0.15f
                        }
                    },
                contentScale = ContentScale.Fit
            )
        }

        // Declared after the pager, so it draws on top of the image and takes taps there.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Закрыть",
                tint = Color.White
            )
        }

        // currentPage is zero-based, so page 0 of four reads "1 / 4".
        Text(
            text = "${pagerState.currentPage + 1} / ${images.size}",
            color = Color.White,
            fontSize = 14.sp,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp)
        )
    }
}
