/*
 * Writes a cart JSON straight into the preferences CartService uses, then checks that an item with
 * no quantity field counts as one unit in both the per-product count and the total.
 */
package com.dornelin.shop

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dornelin.services.cart.CartService
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartServiceTest {

    @Test
    fun aStoredItemWithoutQuantityCountsOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // commit writes synchronously, so the entry is stored before the service is created.
        app.getSharedPreferences("shopping_cart_prefs", Context.MODE_PRIVATE).edit()
            .putString("shopping_cart_key", """[{"id":1,"product_id":5,"price":250}]""").commit()

        val cart = CartService(app, Gson())

        assertEquals(1, cart.getProductQuantity(5))
        // One unit at 250 gives 250.
        assertEquals(250, cart.getTotalPrice())
    }
}
