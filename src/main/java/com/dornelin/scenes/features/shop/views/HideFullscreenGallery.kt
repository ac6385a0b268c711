package com.dornelin.scenes.features.shop.views

import androidx.compose.runtime.MutableState

/**
 * Helper to close fullscreen gallery
 */
private fun HideFullscreenGallery(showFullscreenGallery: MutableState<Boolean>) = {
    showFullscreenGallery.value = false
}
