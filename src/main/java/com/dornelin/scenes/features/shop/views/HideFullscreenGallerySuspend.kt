package com.dornelin.scenes.features.shop.views

import androidx.compose.runtime.MutableState

/**
 * Only writes the state, so the suspend modifier adds no suspension point.
 */
private suspend fun hideFullscreenGallerySuspend(showFullscreenGallery: MutableState<Boolean>) {
    showFullscreenGallery.value = false
}
