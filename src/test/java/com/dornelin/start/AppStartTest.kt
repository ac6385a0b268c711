/*
 * Starts the app from SplashActivity and checks that it starts MainActivity and finishes itself.
 * It then launches MainActivity with that very intent and checks the home content, the bottom
 * tabs, the top bar icons, and that the cart and search icons open their screens.
 * createEmptyComposeRule is used because the activity is launched by hand. BackendRule runs first
 * so the backend is up and the home tab is reset.
 */
package com.dornelin.start

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dornelin.MainActivity
import com.dornelin.SplashActivity
import com.dornelin.testing.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(compose)

    private fun waitFor(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun hasDescription(description: String) =
        compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun startsFromSplashToTheHomeScreenWithItsBarsAndTheTopBarReachesItsRoutes() {
        // setup drives the splash through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper by two seconds of virtual time, so work posted up to then,
        // including the start of the next activity, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // use closes the scenario, and so the activity, when the block ends.
        ActivityScenario.launch<MainActivity>(next).use {
            waitFor("Зимний режим работы партнёров")
            listOf("Главная", "Партнёры", "Карта", "Настройки").forEach { waitFor(it) }
            assertTrue(hasDescription("Discount Card"))
            // The home screen shows no back icon.
            assertTrue(!hasDescription("Назад"))

            compose.onNodeWithContentDescription("Корзина").performClick()
            waitFor("Корзина пуста")
            compose.onNodeWithContentDescription("Назад").performClick()
            waitFor("Зимний режим работы партнёров")
            // After back from the cart, the back icon is gone again.
            assertTrue(!hasDescription("Назад"))

            compose.onNodeWithContentDescription("Поиск").performClick()
            waitFor("Введите запрос для поиска")
        }
    }
}
