package com.dornelin.scenes.features.shop.views

import com.dornelin.services.cart.CartService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Entry point for getting CartService inside composables
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface CartServiceEntryPoint {
    /**
     * Resolved from the activity's Hilt component, so the CartService returned is the one that
     * component provides.
     */
    fun cartService(): CartService
}
