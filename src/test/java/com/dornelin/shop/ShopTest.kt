/*
 * Drives the shop through MainActivity against the test backend. It covers a product's gallery,
 * adding items to the cart and editing it, ordering through WhatsApp with the app missing and then
 * installed, and recovery after the backend is made unavailable. Every step waits for text before
 * acting, because each screen loads asynchronously from the backend. The expected names, prices
 * and totals come from the catalogue that backend serves.
 */
package com.dornelin.shop

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.dornelin.testing.AppTest
import com.dornelin.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop from MainActivity: tab, subcategory, products, product detail, cart and the order. */
@RunWith(RobolectricTestRunner::class)
class ShopTest : AppTest() {

    /**
     * Each wait guards the next click, since the subcategory list, product list and detail each
     * load separately. It returns once the detail's add-to-cart button is shown.
     */
    private fun openProduct(subcategory: String, product: String) {
        compose.onNodeWithText("Магазин").performClick()
        waitForText(subcategory)
        compose.onNodeWithText(subcategory).performClick()
        waitForText(product)
        compose.onNodeWithText(product).performClick()
        waitForText("В корзину")
    }

    // A semantics click: on the small test screen the main screen's docked button covers the
    // bottom of the content, where a scrolled-to button lands.
    private fun SemanticsNodeInteraction.tap() = performSemanticsAction(SemanticsActions.OnClick)

    private fun click(text: String) = compose.onNodeWithText(text).tap()

    /**
     * Scrolls the node into view before the semantics tap.
     */
    private fun scrollClick(text: String) = compose.onNodeWithText(text).performScrollTo().tap()

    /**
     * Fails after 15 seconds if any node still shows the text.
     */
    private fun gone(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    @Test
    fun productDetailGalleryAddToCartAndCartEditing() {
        openProduct("Янтарные украшения", "Кулон из балтийского янтаря")
        waitForText("2500 ₽")
        compose.onNodeWithContentDescription("Открыть галерею").performClick()
        // The counter "1 / 3" marks the first of three gallery images; waiting for it to disappear
        // confirms the gallery closed.
        waitForText("1 / 3")
        compose.onNodeWithContentDescription("Закрыть").performClick()
        gone("1 / 3")

        // One increase from the default of one gives the "2 шт." checked below.
        compose.onNodeWithContentDescription("Увеличить количество").performScrollTo().tap()
        scrollClick("В корзину")
        waitForText("В корзине (2 шт.)")
        compose.onNodeWithContentDescription("Назад").performClick()
        // Back returns to the product list, where the second product is picked.
        waitForText("Браслет «Солнечный камень»")
        compose.onNodeWithText("Браслет «Солнечный камень»").performClick()
        waitForText("В корзину")
        scrollClick("В корзину")
        waitForText("В корзине (1 шт.)")

        compose.onNodeWithContentDescription("Корзина").performClick()
        // Two pendants at 2500 give 5000.
        waitForText("2500 ₽ × 2 = 5000 ₽")
        // 5000 plus the bracelet's 1800 gives 6800.
        waitForText("6800 ₽")
        // Index 0 is the pendant row, as the 7500 line below shows: 3 × 2500 = 7500, and 7500 +
        // 1800 = 9300.
        compose.onAllNodesWithContentDescription("Увеличить количество")[0].tap()
        waitForText("2500 ₽ × 3 = 7500 ₽")
        waitForText("9300 ₽")
        // Back to two pendants, so the total returns to 6800.
        compose.onAllNodesWithContentDescription("Уменьшить количество")[0].tap()
        waitForText("6800 ₽")
        // Removing the pendant row leaves only the bracelet at 1800.
        compose.onAllNodesWithContentDescription("Удалить")[0].tap()
        gone("Кулон из балтийского янтаря")
        waitForText("1800 ₽ × 1 = 1800 ₽")
        click("Очистить корзину")
        waitForText("Корзина пуста")
    }

    @Test
    fun orderGoesToWhatsAppOnlyWhenInstalledWithItemsTotalAndSettingsPhone() {
        openProduct("Янтарные украшения", "Кулон из балтийского янтаря")
        compose.onNodeWithContentDescription("Увеличить количество").performScrollTo().tap()
        scrollClick("В корзину")
        waitForText("В корзине (2 шт.)")
        compose.onNodeWithContentDescription("Корзина").performClick()
        waitForText("Заказать через WhatsApp")

        // Without the com.whatsapp package the order is refused with a message.
        click("Заказать через WhatsApp")
        waitForText("WhatsApp не установлен на устройстве")

        val app = ApplicationProvider.getApplicationContext<Application>()
        // Registering the package makes the installed check pass on the next attempt.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        click("Заказать через WhatsApp")
        // Reading the nodes lets the main looper run, where the service starts the intent.
        compose.waitUntil(15_000) {
            // Waits for both the sending label to clear and an activity start to be recorded.
            compose.onAllNodesWithText("Отправка...").fetchSemanticsNodes().isEmpty() &&
                shadowOf(app).peekNextStartedActivity() != null
        }
        // nextStartedActivity consumes the recorded intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("wa.me", intent.data!!.host)
        // The phone number travels as the wa.me path.
        assertEquals("/79114567890", intent.data!!.path)
        val text = intent.data!!.getQueryParameter("text")!!
        // Each line reads name — quantity × price = sum; the first argument shows the whole text
        // on failure.
        assertTrue(text, text.contains("Кулон из балтийского янтаря — 2 × 2500 ₽ = 5000 ₽"))
        assertTrue(text, text.contains("Итого: 5000 ₽"))
    }

    @Test
    fun backendDownShowsErrorViewAndRetryLoadsTheProducts() {
        compose.onNodeWithText("Магазин").performClick()
        // The category list is loaded before the outage, so only the product request fails.
        waitForText("Магниты и открытки")
        TestBackend.server.setUnavailable(true)
        try {
            compose.onNodeWithText("Магниты и открытки").performClick()
            waitForText("Ошибка загрузки")
        } finally {
            TestBackend.server.setUnavailable(false)
        }
        // Retry after the backend is back must reload the products.
        click("Обновить")
        waitForText("Магнит «Кафедральный собор»")
    }
}
