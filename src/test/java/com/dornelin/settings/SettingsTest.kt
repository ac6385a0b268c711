/*
 * Drives the settings screen: its links and legal texts, sign-in from settings with logout, and
 * account deletion. Signing in and tapping use helpers shared with the card tests. Deletion is
 * verified at the backend as well as in the UI. The token is read before deleting, through a
 * second CardRepositoryImpl on the application context. Afterwards, a fresh data source asks for
 * the profile with that token and gets UnauthorizedException.
 */
package com.dornelin.settings

import android.app.Application
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.dornelin.BuildConfig
import com.dornelin.card.textCount
import com.dornelin.card.openCard
import com.dornelin.card.signInWithCard
import com.dornelin.card.tap
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.client.UnauthorizedException
import com.dornelin.data.datasource.CardDataSource
import com.dornelin.data.repository.CardRepositoryImpl
import com.dornelin.services.encryption.EncryptionService
import com.dornelin.services.encryption.KeyObfuscatorService
import com.dornelin.testing.AppTest
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    private fun openSettings() {
        waitForText("Настройки")
        compose.onNodeWithText("Настройки").performClick()
        // The ОБЩЕЕ section header shows that the screen has rendered.
        waitForText("ОБЩЕЕ")
    }

    @Test
    fun sectionsLinksVersionAndLegalTexts() {
        openSettings()
        compose.onNodeWithText("Город").assertExists()
        tap("Наш сайт")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Each tap starts one activity, and nextStartedActivity returns the site link and then the
        // mailto link, in order.
        assertEquals("https://shop.example", shadowOf(app).nextStartedActivity.dataString)
        tap("Почта")
        assertEquals("mailto:info@shop.example", shadowOf(app).nextStartedActivity.dataString)
        // With checkActivities(true), starting an intent that no activity resolves throws, so the
        // two taps after it must not crash the app. The flag is turned off again afterwards.
        shadowOf(app).checkActivities(true) // a device with no browser and no email app
        tap("Наш сайт")
        tap("Почта")
        shadowOf(app).checkActivities(false)
        // The version line uses the build's VERSION_NAME, so it matches whichever version is
        // built.
        compose.onNodeWithText("Версия приложения ${BuildConfig.VERSION_NAME}").performScrollTo()
        // While signed out, there is no delete-account row.
        assertEquals(0, textCount("Удалить аккаунт"))

        tap("Условия программы лояльности")
        waitForText("Условия программы лояльности MOMMYS")
        compose.onNodeWithText("2. Привилегии держателей карты").assertExists()
        // Going back to settings comes before opening the second legal text.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        tap("Обработка персональных данных")
        waitForText("7. Права пользователя")
    }

    @Test
    fun loginFromSettingsThenLogoutAfterConfirmation() {
        openSettings()
        tap("Войти")
        signInWithCard("9007770022")
        // Back leaves the sign-in flow, and settings then offers Выход.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitForText("Выход")

        tap("Выход")
        compose.onNodeWithText("Вы уверены, что хотите выйти?").assertExists()
        // Answering Нет keeps the session, so Выход is still shown.
        compose.onNodeWithText("Нет").performClick()
        compose.onNodeWithText("Выход").assertExists()
        tap("Выход")
        compose.onNodeWithText("Да").performClick()
        waitForText("Войти")
    }

    @Test
    fun deleteAccountDeactivatesItAtTheBackendAndSignsOut() {
        openCard()
        signInWithCard("9005550011")
        // The token has to be read before deletion. A separate CardRepositoryImpl on the same
        // application context reads the token the app stored.
        val token = former().getAccessToken()!!
        openSettings()
        tap("Удалить аккаунт")
        waitForText("Удаление аккаунта")
        compose.waitForIdle()
        // The first tap opened the deletion screen; this tap presses its own button, which asks
        // for confirmation.
        tap("Удалить аккаунт")
        compose.onNodeWithText("Вы уверены, что хотите удалить аккаунт?").assertExists()
        compose.onNodeWithText("Да").performClick()
        waitForText("Войти")
        assertEquals(0, textCount("Удалить аккаунт"))
        val dataSource = CardDataSource(NetworkClient(), Gson(), EncryptionService(), KeyObfuscatorService())
        // Calls the data source directly with the old token; runCatching turns the thrown
        // exception into the value checked below.
        val failure = runCatching { runBlocking { dataSource.getProfile(token) } }.exceptionOrNull()
        assertTrue(failure is UnauthorizedException)
    }

    private fun former() = CardRepositoryImpl(
        CardDataSource(NetworkClient(), Gson(), EncryptionService(), KeyObfuscatorService()),
        ApplicationProvider.getApplicationContext<Application>(),
    )
}
