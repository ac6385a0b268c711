/*
 * Drives the events tab through the UI: open it, list events, open one, and recover from a failed
 * refresh. Both tests wait on texts from the backend's event data. The second test switches the
 * backend off only inside try/finally, so a failure still leaves a working server for later tests.
 */
package com.dornelin.events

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
class EventsTest : AppTest() {

    @Test
    fun eventsTabListsEventsAndOpensDetail() {
        waitForText("События")
        compose.onNodeWithText("События").performClick()
        waitForText("Морской забег")
        // The venue line shows that the list card carries the location, not only the title.
        compose.onNodeWithText("Зеленоградск, набережная").assertExists()

        // The card is scrolled into view before it is clicked.
        compose.onNodeWithText("Морской забег").performScrollTo().performClick()
        waitForDescription("Назад")
        waitForText("Морской забег")
        compose.onNodeWithText("Зеленоградск, набережная").assertExists()
        // The detail shows only the chosen event, so another event's title must be absent.
        compose.onAllNodesWithText("Ярмарка янтаря").assertCountEquals(0)
    }

    @Test
    fun pullToRefreshWithBackendDownShowsErrorAndRetryLoadsEvents() {
        waitForText("События")
        compose.onNodeWithText("События").performClick()
        waitForText("Морской забег")
        TestBackend.server.setUnavailable(true)
        try {
            // A 300 px downward swipe from the card's centre triggers pull-to-refresh while the
            // backend fails.
            compose.onNodeWithText("Морской забег").performTouchInput { swipeDown(startY = centerY, endY = centerY + 300f) }
            waitForText("Ошибка загрузки")
        } finally {
            TestBackend.server.setUnavailable(false)
        }
        // Retry runs after the backend is back up, so the reload succeeds and lists the other
        // events as well.
        compose.onNodeWithText("Обновить").performClick()
        waitForText("Ярмарка янтаря")
    }
}
