package com.dornelin.shared_ui.appbar

import com.dornelin.services.cart.CartService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * EntryPoint для доступа к CartService через Hilt.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CartServiceEntryPoint {
    /**
     * Hilt resolves this from the singleton component, for code that cannot use constructor
     * injection.
     */
    fun cartService(): CartService
}
