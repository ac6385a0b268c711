/*
 * Drives the search screen. A query lists results that open their detail, and short, empty and
 * failing queries show their own messages. Text is replaced rather than appended, so each call to
 * type sets the whole query.
 */
package com.dornelin.search

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import com.dornelin.testing.AppTest
import com.dornelin.testing.TestBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest : AppTest() {

    private fun openSearch() {
        // The search button is found by its content description.
        waitForDescription("Поиск")
        compose.onNodeWithContentDescription("Поиск").performClick()
        waitForText("Введите запрос для поиска")
    }

    /**
     * Targets the only node on screen that accepts text input; onNode fails if there is more than
     * one.
     */
    private fun type(text: String) = compose.onNode(hasSetTextAction()).performTextReplacement(text)

    @Test
    fun typedQueryListsResultsAndResultOpensDetail() {
        openSearch()
        type("Стамбул")
        waitForText("Выходные в Стамбуле")
        // The result's type label shows next to its title.
        compose.onNodeWithText("Путешествие").assertExists()

        compose.onNodeWithText("Выходные в Стамбуле").performClick()
        waitForText("Двухместный номер")
    }

    @Test
    fun shortQueryEmptyResultsAndErrorStates() {
        openSearch()
        // Two characters, below the minimum of 3.
        type("ян")
        waitForText("Введите минимум 3 символа")

        type("qqqzzz")
        waitForText("Ничего не найдено")
        compose.onNodeWithText("Очистить поиск").performClick()
        waitForText("Введите запрос для поиска")

        TestBackend.server.setUnavailable(true)
        try {
            // "янтар" has 5 letters, enough to search, so the failing request leads to the error
            // view.
            type("янтар")
            waitForText("Ошибка загрузки")
        } finally {
            TestBackend.server.setUnavailable(false)
        }
        // Retry repeats the same query with the backend back up, and "Ярмарка янтаря" matches it.
        compose.onNodeWithText("Обновить").performClick()
        waitForText("Ярмарка янтаря")
    }
}
