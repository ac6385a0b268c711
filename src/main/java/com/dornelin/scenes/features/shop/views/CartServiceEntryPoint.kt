package com.dornelin.scenes.features.shop.views

import com.dornelin.services.cart.CartService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Entry point for getting CartService inside composables
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CartServiceEntryPoint {
    /**
     * Resolved from the application's Hilt component, so every screen gets the same singleton
     * CartService.
     */
    fun cartService(): CartService
}
