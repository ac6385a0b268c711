/*
 * Keeps a shopping cart in memory as a StateFlow and persists it as Gson JSON in private
 * SharedPreferences. Each change copies the current list, edits the copy and passes it to
 * saveCart, which writes storage and then publishes the new list and its summed quantity. Reads
 * use the current flow value directly. The cart is loaded once at construction, and the Singleton
 * scope gives every injected caller the same cart state.
 */
package com.dornelin.services.cart

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornelin.domain.models.CartItem
import com.dornelin.services.logger.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class CartService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {

    companion object {
        private const val PREFS_NAME = "shopping_cart_prefs"
        private const val KEY_CART = "shopping_cart_key"
        private const val TAG = "CartService"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Declared after prefs on purpose: property initializers run in order, so
     * loadCartFromStorage() needs prefs already set. Moving this above prefs would read a null
     * prefs.
     */
    private val _items = MutableStateFlow(loadCartFromStorage())
    val items: StateFlow<List<CartItem>> = _items.asStateFlow()

    /**
     * Seeded from the loaded list and afterwards changed only in saveCart, so it stays the sum of
     * quantities: entries with quantities 2 and 3 give 5.
     */
    private val _totalCount = MutableStateFlow(calculateTotalCount(_items.value))
    val totalCount: StateFlow<Int> = _totalCount.asStateFlow()

    init {
        Logger.d("✅ CartService инициализирован с ${_items.value.size} товарами", TAG)
    }

    /**
     * Returns the same list that items currently holds, read once without subscribing.
     */
    val cartItems: List<CartItem>
        get() = _items.value

    fun addToCart(productId: Int, price: Int, quantity: Int = 1, title: String? = null, image: String? = null) {
        val currentCart = _items.value.toMutableList()

        // At most one entry per productId: a repeat add merges into it. Quantity is summed, and a
        // null title or image keeps the stored one; the stored price is not replaced by the
        // new price.
        val existingIndex = currentCart.indexOfFirst { it.productId == productId }
        if (existingIndex >= 0) {
            currentCart[existingIndex] = currentCart[existingIndex].copy(
                quantity = currentCart[existingIndex].quantity + quantity,
                title = title ?: currentCart[existingIndex].title,
                image = image ?: currentCart[existingIndex].image
            )
            Logger.d("📦 Увеличено количество товара $productId в корзине", TAG)
        } else {
            // A new entry takes one more than the largest id, so ids 1 and 4 give 5 and an empty
            // cart starts at 1. Removing the entry with the largest id lets that id be handed out
            // again.
            val newId = (currentCart.maxOfOrNull { it.id } ?: 0) + 1
            val newItem = CartItem(
                id = newId,
                productId = productId,
                quantity = quantity,
                price = price,
                title = title,
                image = image
            )
            currentCart.add(newItem)
            Logger.d("🛒 Товар $productId добавлен в корзину", TAG)
        }

        saveCart(currentCart)
    }

    /**
     * Removes every entry with that productId. An unknown id still saves and logs, republishing an
     * equal list.
     */
    fun removeFromCart(productId: Int) {
        val updatedCart = _items.value.filterNot { it.productId == productId }
        saveCart(updatedCart)
        Logger.d("🗑️ Товар $productId удален из корзины", TAG)
    }

    /**
     * An unknown productId changes and saves nothing. A quantity of zero or less removes the
     * entry, so no entry is stored with a non-positive count.
     */
    fun updateQuantity(productId: Int, quantity: Int) {
        val currentCart = _items.value.toMutableList()
        val index = currentCart.indexOfFirst { it.productId == productId }

        if (index >= 0) {
            if (quantity > 0) {
                currentCart[index] = currentCart[index].copy(quantity = quantity)
                Logger.d("📝 Количество товара $productId изменено на $quantity", TAG)
            } else {
                currentCart.removeAt(index)
                Logger.d("🗑️ Товар $productId удален из корзины (количество = 0)", TAG)
            }
            saveCart(currentCart)
        }
    }

    fun clearCart() {
        saveCart(emptyList())
        Logger.d("🧹 Корзина очищена", TAG)
    }

    fun isProductInCart(productId: Int): Boolean {
        return _items.value.any { it.productId == productId }
    }

    fun getProductQuantity(productId: Int): Int {
        return _items.value.find { it.productId == productId }?.quantity ?: 0
    }

    fun getTotalItemsCount(): Int {
        return calculateTotalCount(_items.value)
    }

    /**
     * Sums totalPrice over all entries; an empty cart gives 0.
     */
    fun getTotalPrice(): Int {
        return _items.value.sumOf { it.totalPrice }
    }

    /**
     * No request is made and the cart is neither read nor cleared: after a one-second delay
     * onSuccess runs, and onError gets any exception caught along the way.
     */
    suspend fun sendCartToServer(onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        try {
            Logger.d("📤 Отправка корзины на сервер...", TAG)
            // Имитация задержки сети
            kotlinx.coroutines.delay(1000)
            onSuccess()
            Logger.d("✅ Корзина успешно отправлена", TAG)
        } catch (e: Exception) {
            Logger.e("❌ Ошибка отправки корзины", e, TAG)
            onError(e)
        }
    }

    /**
     * Storage is written before the flows change. If serialization throws, the catch leaves both
     * the stored JSON and the flows on the previous cart, so memory and storage stay in step.
     */
    private fun saveCart(cart: List<CartItem>) {
        try {
            val json = gson.toJson(cart)
            prefs.edit().putString(KEY_CART, json).apply()
            _items.value = cart
            _totalCount.value = calculateTotalCount(cart)
            Logger.d("✅ Корзина сохранена: ${cart.size} товаров", TAG)
        } catch (e: Exception) {
            Logger.e("❌ Ошибка сохранения корзины", e, TAG)
        }
    }

    private fun loadCartFromStorage(): List<CartItem> {
        // A missing key gives an empty cart. Malformed JSON is logged and also gives an empty
        // cart, and a JSON null, for which fromJson returns null, is mapped to empty as well.
        val json = prefs.getString(KEY_CART, null) ?: return emptyList()
        return try {
            // The anonymous TypeToken subclass keeps the generic List<CartItem> type, so Gson
            // builds CartItem objects rather than generic maps.
            val type = object : TypeToken<List<CartItem>>() {}.type
            gson.fromJson(json, type) ?: emptyList()
        } catch (e: Exception) {
            Logger.e("❌ Ошибка декодирования корзины", e, TAG)
            emptyList()
        }
    }

    private fun calculateTotalCount(items: List<CartItem>): Int {
        return items.sumOf { it.quantity }
    }
}
