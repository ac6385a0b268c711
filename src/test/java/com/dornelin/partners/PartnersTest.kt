/*
 * Covers the partners tab through the UI: categories, a category's partner list, a partner's
 * detail with its schedule and contacts, and retry after a failed load. The schedule check reads
 * the colour each day label was laid out with, using the text layout semantics action. Contact
 * rows are checked by the intents they start. Those intents are read from the shadow application
 * one at a time, in the order the rows were clicked.
 */
package com.dornelin.partners

import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.text.TextLayoutResult
import com.dornelin.testing.AppTest
import com.dornelin.testing.TestBackend
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PartnersTest : AppTest() {

    private fun openPartnersTab() {
        waitForText("Партнёры")
        // The label matches several nodes, so the first match is clicked.
        compose.onAllNodesWithText("Партнёры")[0].performClick()
    }

    @Test
    fun categoryOpensItsPartnersAndAPartnerItsDetailWithContactsByType() {
        openPartnersTab()
        // Categories load from the backend after the tab opens.
        waitForText("Кафе и рестораны")
        compose.onNodeWithText("Кафе и рестораны").performClick()

        waitForText("Кофейня «Зерно»")
        // Both partners shown in the category's list are checked here.
        compose.onNodeWithText("Ресторан «Балтика»").assertIsDisplayed()
        // Partner 6 of this category has no week days: the list drops it.
        assertTrue(compose.onAllNodesWithText("Пекарня «Колосок»").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Кофейня «Зерно»").performClick()

        waitForText("ул. Пролетарская, 12")
        compose.onNodeWithText("Калининград").assertIsDisplayed()
        compose.onNodeWithText("Скидка по карте — 10%").assertIsDisplayed()
        // The week's schedule marks today (the backend's open_today) in red, the other days in brown.
        val days = listOf("ПН", "ВТ", "СР", "ЧТ", "ПТ", "СБ", "ВС")
        // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting 1 indexes the
        // labels. For example, on a Wednesday the value 3 gives "СР".
        val today = days[LocalDate.now().dayOfWeek.value - 1]
        // Any day other than today: "ПН" unless today is Monday, when it is "ВТ".
        val otherDay = days.first { it != today }
        assertEquals(Color(0xFFEF4135), dayLabelColor(today))
        assertEquals(Color(0xFF3C2415), dayLabelColor(otherDay))

        // The shadow application records every activity start. nextStartedActivity takes them one
        // by one, so each click is checked against its own intent.
        val started = shadowOf(compose.activity.application)
        val expected = listOf(
            Triple("+7 (4012) 55-12-34", Intent.ACTION_DIAL, "tel:+7 (4012) 55-12-34"),
            Triple("https://zerno-coffee.ru", Intent.ACTION_VIEW, "https://zerno-coffee.ru"),
            Triple("hello@zerno-coffee.ru", Intent.ACTION_SENDTO, "mailto:hello@zerno-coffee.ru")
        )
        for ((value, action, uri) in expected) {
            // Each contact row is scrolled into view before the click.
            compose.onNodeWithText(value).performScrollTo().performClick()
            val intent = started.nextStartedActivity
            assertEquals(action, intent.action)
            // The phone and email get tel: and mailto: prefixes, while the site URL is used as it
            // is.
            assertEquals(uri, intent.data.toString())
        }
    }

    /**
     * Requires exactly one node with a scroll-to-index action, the schedule row, or onNode fails.
     * It scrolls that row until the day label shows, then invokes the label's text layout action.
     * The action fills the list with a single result, whose input style carries the colour.
     */
    private fun dayLabelColor(day: String): Color {
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(day))
        val layouts = mutableListOf<TextLayoutResult>()
        compose.onNodeWithText(day).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.single().layoutInput.style.color
    }

    @Test
    fun categoriesErrorWhileTheBackendIsDownAndRetryLoadsThem() {
        // Waiting for the home news first lets start-up loading finish before the backend goes
        // down.
        waitForText("Зимний режим работы партнёров")
        TestBackend.server.setUnavailable(true)
        try {
            openPartnersTab()
            // The retry button appearing stands for the error view.
            waitForText("Обновить")
        } finally {
            TestBackend.server.setUnavailable(false)
        }
        compose.onNodeWithText("Обновить").performClick()
        // A category name appearing shows that retry reloaded the list.
        waitForText("Спорт и отдых")
    }
}
