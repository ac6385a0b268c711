package com.dornelin.services.whatsapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dornelin.domain.models.CartItem
import com.dornelin.domain.models.Product
import com.dornelin.domain.models.Tour
import com.dornelin.domain.repository.SettingsRepository
import com.dornelin.services.logger.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Сервис для отправки заказов в WhatsApp
 * Создает сообщение с деталями заказа и открывает WhatsApp для отправки
 */
@Singleton
class WhatsAppOrderService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val settingsRepository: SettingsRepository
) {
    
    companion object {
        private const val TAG = "WhatsAppOrderService"
        private const val WHATSAPP_PACKAGE = "com.whatsapp"
        /**
         * Every failure path in getPhoneNumberFromSettings returns this number, so an order is
         * always sent to some recipient.
         */
        private const val DEFAULT_PHONE = "70000000000"
        
        // Таймаут для получения настроек (в секундах)
        private const val TIMEOUT_SECONDS = 5L
    }
    
    /**
     * Отправить заказ в WhatsApp
     * @param cartItems Список товаров в корзине
     * @param products Карта товаров для получения названий
     * @param onSuccess Колбэк при успешной отправке
     * @param onError Колбэк при ошибке
     */
    suspend fun sendOrderToWhatsApp(
        cartItems: List<CartItem>,
        products: Map<Int, Product>,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Failures in formatting or settings lookup end up in onError. Settings failures
        // themselves never reach it, because they fall back to the default phone.
        try {
            Logger.d("📱 Начинаем отправку заказа в WhatsApp", TAG)
            
            // Формируем текст заказа
            val orderMessage = formatOrderMessage(cartItems, products)
            Logger.d("📝 Сформировано сообщение заказа", TAG)
            
            // Получаем номер телефона из настроек с таймаутом
            val targetPhone = getPhoneNumberFromSettings()
            
            // Продолжаем с полученным номером телефона
            continueWithPhoneNumber(targetPhone, orderMessage, onSuccess, onError)
            
        } catch (e: Exception) {
            Logger.e("❌ Ошибка при отправке заказа в WhatsApp", e, TAG)
            onError(e)
        }
    }
    
    /**
     * Отправить заявку на заказ тура в WhatsApp
     * @param tour Выбранный тур
     * @param onSuccess Колбэк при успешной отправке
     * @param onError Колбэк при ошибке
     */
    suspend fun sendTourOrderToWhatsApp(
        tour: Tour,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        try {
            Logger.d("🏖️ Начинаем отправку заказа тура в WhatsApp", TAG)
            
            // Формируем текст заявки
            val tourMessage = "Хочу заказать тур. ${tour.title}"
            Logger.d("📝 Сформировано сообщение заказа тура", TAG)
            
            // Получаем номер телефона из настроек
            val targetPhone = getPhoneNumberFromSettings()
            
            // Продолжаем с полученным номером телефона
            continueWithPhoneNumber(targetPhone, tourMessage, onSuccess, onError)
            
        } catch (e: Exception) {
            Logger.e("❌ Ошибка при отправке заказа тура в WhatsApp", e, TAG)
            onError(e)
        }
    }
    
    /**
     * Форматировать текст заказа
     */
    private fun formatOrderMessage(cartItems: List<CartItem>, products: Map<Int, Product>): String {
        val orderBuilder = StringBuilder()
        
        orderBuilder.append("🛒 Заказ в магазине:\n\n")
        
        var totalAmount = 0
        
        cartItems.forEach { cartItem ->
            val product = products[cartItem.productId]
            // The name comes from the product map first, then the title stored on the cart item,
            // then a placeholder built from the id.
            val productName = product?.title ?: cartItem.title ?: "Товар #${cartItem.productId}"
            // The amounts are Int, so very large quantity × price values overflow silently.
            // Example: 3 × 250 = 750, which is added to the total.
            val itemTotal = cartItem.quantity * cartItem.price
            totalAmount += itemTotal
            
            orderBuilder.append("• $productName — ${cartItem.quantity} × ${cartItem.price} ₽ = $itemTotal ₽\n")
        }
        
        // An empty cart still produces a message, with only the header and "Итого: 0 ₽".
        orderBuilder.append("\nИтого: $totalAmount ₽")
        
        return orderBuilder.toString()
    }
    
    /**
     * Получить номер телефона из настроек с таймаутом
     */
    private suspend fun getPhoneNumberFromSettings(): String {
        return try {
            // withTimeout takes milliseconds, so 5 seconds becomes 5000 ms.
            withTimeout(TIMEOUT_SECONDS * 1000) {
                val settingsResult = settingsRepository.fetchSettings()
                if (settingsResult.isSuccess) {
                    val settingsMap = settingsResult.getOrNull()
                    // A missing or null "order_phone" key yields DEFAULT_PHONE.
                    val phone = settingsMap?.get("order_phone") ?: DEFAULT_PHONE
                    Logger.d("📞 Получен номер телефона из настроек: $phone", TAG)
                    phone
                } else {
                    Logger.w("⚠️ Не удалось получить настройки, используем номер по умолчанию", TAG)
                    DEFAULT_PHONE
                }
            }
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a CancellationException, so this catch must stay
            // before the general Exception catch. Otherwise a timeout would be logged as an error
            // instead of quietly falling back to the default number.
            Logger.w("⏰ Таймаут при получении настроек, используем номер по умолчанию", TAG)
            DEFAULT_PHONE
        } catch (e: Exception) {
            Logger.e("❌ Ошибка при получении настроек", e, TAG)
            DEFAULT_PHONE
        }
    }
    
    /**
     * Продолжить отправку с полученным номером телефона
     */
    private suspend fun continueWithPhoneNumber(
        phoneNumber: String,
        message: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) = withContext(Dispatchers.Main) {
        // This block runs on the main dispatcher so that startActivity and both callbacks are
        // invoked on the main thread.
        try {
            // Кодируем сообщение для URL
            val encodedMessage = URLEncoder.encode(message, StandardCharsets.UTF_8.toString())
            
            // Формируем URL для WhatsApp
            val whatsappUrl = "https://wa.me/${phoneNumber.replace(Regex("[^\\d]"), "")}?text=$encodedMessage"
            
            // The logged URL contains the whole order text and the phone number, digits only.
            // URLEncoder turns spaces into '+', and everything except digits is stripped from the
            // phone before the URL is built.
            Logger.d("🔗 Создан URL для WhatsApp: $whatsappUrl", TAG)
            
            // Создаем Intent для открытия WhatsApp
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(whatsappUrl)).apply {
                // The context is the application context, not an Activity. Starting an activity
                // from it requires FLAG_ACTIVITY_NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            
            // Проверяем, установлен ли WhatsApp
            if (isWhatsAppInstalled()) {
                Logger.d("✅ WhatsApp установлен, открываем приложение", TAG)
                // onSuccess means the intent was handed to the system, not that the message was
                // sent. If startActivity or onSuccess throws, the catch below calls onError, so
                // both callbacks can fire.
                context.startActivity(intent)
                onSuccess()
            } else {
                Logger.w("⚠️ WhatsApp не установлен на устройстве", TAG)
                onError(Exception("WhatsApp не установлен на устройстве"))
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Ошибка при создании URL или открытии WhatsApp", e, TAG)
            onError(e)
        }
    }
    
    /**
     * Проверить, установлен ли WhatsApp
     */
    private fun isWhatsAppInstalled(): Boolean {
        return try {
            // getPackageInfo throws when the package is not visible or installed. Any exception
            // here counts as "not installed".
            context.packageManager.getPackageInfo(WHATSAPP_PACKAGE, 0)
            true
        } catch (e: Exception) {
            false
        }
    }
}
