package com.dornelin.services.order

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dornelin.domain.models.CartItem
import com.dornelin.domain.models.Product
import com.dornelin.domain.models.Tour
import com.dornelin.services.logger.Logger
import java.net.URLEncoder

/**
 * Сервис для формирования и отправки заказа в WhatsApp.
 */
object WhatsAppOrderService {
    private const val TAG = "WhatsAppOrderService"
    
    /**
     * Отправляет заказ на товары в WhatsApp.
     * @param context Context для открытия ссылки WhatsApp
     * @param cartItems Список позиций в корзине
     * @param products Map productId -> Product для получения названий
     * @param phoneNumberRaw Номер телефона (любой формат, цифры будут извлечены)
     */
    fun sendCartOrderToWhatsApp(context: Context, cartItems: List<CartItem>, products: Map<Int, Product>, phoneNumberRaw: String) {
        val sb = StringBuilder()
        sb.append("🛒 Заказ в магазине:\n\n")
        var total = 0
        // Cart items with no matching entry in products are skipped entirely and add nothing to
        // the total.
        cartItems.forEach { item ->
            products[item.productId]?.let { product ->
                val line = item.quantity * item.price
                sb.append("• ${product.title} — ${item.quantity} × ${item.price} ₽ = ${line} ₽\n")
                total += line
            }
        }
        sb.append("\nИтого: $total ₽")
        openWhatsApp(context, phoneNumberRaw, sb.toString())
    }

    /**
     * Отправляет заказ на тур в WhatsApp.
     * @param context Context для открытия ссылки WhatsApp
     * @param tour Тур для формирования сообщения
     * @param phoneNumberRaw Номер телефона
     */
    fun sendTourOrderToWhatsApp(context: Context, tour: Tour, phoneNumberRaw: String) {
        val message = "Хочу заказать тур. ${tour.title}"
        openWhatsApp(context, phoneNumberRaw, message)
    }

    private fun openWhatsApp(context: Context, rawPhone: String, message: String) {
        try {
            // The text carries newlines, Cyrillic and symbols, so it must be URL-encoded to
            // survive as the query parameter.
            val encoded = URLEncoder.encode(message, "UTF-8")
            // Only digits are kept, so "+7 (900) 123-45-67" becomes "79001234567".
            val digits = rawPhone.filter { it.isDigit() }
            val uri = Uri.parse("https://wa.me/$digits?text=$encoded")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // Needed when context is not an Activity; starting an activity from such a context
                // requires a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure, such as no app handling the link, is only logged and never reaches the
            // caller.
            Logger.e("Не удалось отправить сообщение в WhatsApp", e, TAG)
        }
    }
}
