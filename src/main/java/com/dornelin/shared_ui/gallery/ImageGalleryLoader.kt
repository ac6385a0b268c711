package com.dornelin.shared_ui.gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext

/**
 * Progress of loading a gallery's images: Empty when there are no URLs, Error when none of them
 * loaded; Success holds the images that did load, in the order of their URLs.
 */
sealed class ImageGalleryLoaderState {
    object Loading : ImageGalleryLoaderState()
    data class Success(val images: List<ImageBitmap>) : ImageGalleryLoaderState()
    object Error : ImageGalleryLoaderState()
    object Empty : ImageGalleryLoaderState()
}

/**
 * Loads every URL through ImageLoader (disk cache first, then the network) and reports the
 * progress; a new list of URLs starts the load again.
 */
@Composable
fun rememberImageGalleryLoader(imageUrls: List<String>): ImageGalleryLoaderState {
    val context = LocalContext.current
    // Keyed on imageUrls, so a new list resets the state to Loading or Empty at once. The old
    // images are not shown while the new load runs.
    var state by remember(imageUrls) {
        mutableStateOf(if (imageUrls.isEmpty()) ImageGalleryLoaderState.Empty else ImageGalleryLoaderState.Loading)
    }
    LaunchedEffect(imageUrls) {
        // The initial state is already Empty, so nothing is loaded.
        if (imageUrls.isEmpty()) return@LaunchedEffect
        // The application context keeps the loader from holding the activity.
        val loader = ImageLoader(context.applicationContext)
        // URLs load one after another. Failed ones are dropped, so Success can hold fewer images
        // than there are URLs.
        val images = imageUrls.mapNotNull { url -> loader.loadImage(url)?.asImageBitmap() }
        // Error only when every URL failed. One success is enough for Success.
        state = if (images.isEmpty()) ImageGalleryLoaderState.Error else ImageGalleryLoaderState.Success(images)
    }
    return state
}
