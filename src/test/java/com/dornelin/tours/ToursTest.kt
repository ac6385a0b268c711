/*
 * Runs the tours tab through MainActivity against the test backend. The first test picks a country
 * and checks that the list holds only that country's tours, then opens a tour's detail. The second
 * test pulls to refresh while the backend is down, expects the error view, and checks that retry
 * reloads the countries.
 */
package com.dornelin.tours

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.dornelin.testing.AppTest
import com.dornelin.testing.TestBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToursTest : AppTest() {

    @Test
    fun toursTabCountryThenTourDetail() {
        waitForText("Туры")
        compose.onNodeWithText("Туры").performClick()
        waitForText("Египет")
        // "Египет" showing means the country list has loaded before "Турция" is clicked.
        compose.onNodeWithText("Турция").performClick()

        // The country's tours only, under its name decoded from the route
        waitForText("Выходные в Стамбуле")
        compose.onNodeWithText("Турция").assertExists()
        // A tour from another country must not be listed.
        compose.onAllNodesWithText("Хургада: дайвинг и пляж").assertCountEquals(0)

        compose.onNodeWithText("Выходные в Стамбуле").performScrollTo().performClick()
        waitForText("Двухместный номер")
        compose.onNodeWithText("Стамбул, Турция").assertExists()
    }

    @Test
    fun pullToRefreshWithBackendDownShowsErrorAndRetryLoadsCountries() {
        waitForText("Туры")
        compose.onNodeWithText("Туры").performClick()
        waitForText("Египет")
        TestBackend.server.setUnavailable(true)
        try {
            // A 300-pixel downward swipe from the node's centre starts the refresh, which must hit
            // the backend while it is down.
            compose.onNodeWithText("Египет").performTouchInput { swipeDown(startY = centerY, endY = centerY + 300f) }
            waitForText("Ошибка загрузки")
        } finally {
            // Restored in finally because the server is shared by every test in the JVM.
            TestBackend.server.setUnavailable(false)
        }
        compose.onNodeWithText("Обновить").performClick()
        waitForText("Египет")
    }
}
