/*
 * Exposes the singleton-component CartService and WhatsAppOrderService through Hilt so the cart
 * view can fetch both without constructor injection.
 */
package com.dornelin.scenes.features.shop.views

import com.dornelin.services.cart.CartService
import com.dornelin.services.whatsapp.WhatsAppOrderService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

// Entry point for Hilt injection in CartView
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CartViewEntryPoint {
    fun cartService(): CartService
    fun whatsAppOrderService(): WhatsAppOrderService
}
