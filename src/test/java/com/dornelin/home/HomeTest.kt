package com.dornelin.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.dornelin.testing.AppTest
import com.dornelin.testing.TestBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen's news tab and the detail screens it opens, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    /** True when an Android TextView on screen (HtmlWebView renders into one) contains [text]. */
    private fun viewShows(text: String): Boolean {
        // The whole Android view tree is walked because the HTML text lives outside Compose
        // semantics.
        fun find(v: View): Boolean = (v is TextView && v.text.toString().contains(text)) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(compose.activity.window.decorView)
    }

    /** Taps the clickable item that shows [text]: a card around it, or the layer above a video's title. */
    private fun open(text: String) {
        waitForText(text)
        // This matches a clickable node holding the text, or a clickable sibling of the text. The
        // unmerged tree keeps the title visible for the sibling case.
        val item = compose.onNode(
            hasClickAction() and (hasAnyDescendant(hasText(text)) or hasParent(hasAnyChild(hasText(text)))),
            useUnmergedTree = true
        )
        // The tab's column is scrolled by hand: performScrollTo stops at a slider's own scrolling
        val column = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // dy is the item's offset from the column's top. Scrolling by it brings the item to the
        // top: an item at y=1800 in a column at y=200 needs 1600.
        val dy = item.fetchSemanticsNode().positionInRoot.y - column.fetchSemanticsNode().positionInRoot.y
        column.performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, dy) }
        item.performClick()
    }

    /**
     * The backend is always brought back up, even when block throws, so later tests find it
     * running.
     */
    private fun <T> backendDown(block: () -> T): T {
        TestBackend.server.setUnavailable(true)
        try {
            return block()
        } finally {
            TestBackend.server.setUnavailable(false)
        }
    }

    @Test
    fun newsTabShowsContentPartnersAndVideos() {
        // Merged content, newest first: two cards on the first page
        waitForText("Зимний режим работы партнёров")
        waitForText("Новогодний абонемент в «Прибой»")
        // The newest last partner with a schedule (Колосок has none and is dropped), then the
        // first video's overlay title
        compose.onNodeWithText("НОВЫЕ ПАРТНЁРЫ").performScrollTo()
        waitForText("Аптека «Здоровье»")
        compose.onNodeWithText("ВИДЕО").performScrollTo()
        waitForText("Кофейня «Зерно»")
        // performScrollTo fails when the node is missing, so these two lines also check that both
        // rows exist.
        compose.onNodeWithText("Telegram").performScrollTo()
        compose.onNodeWithText("Crypto").performScrollTo()
    }

    @Test
    fun newsItemOpensNewsDetail() {
        open("Зимний режим работы партнёров")
        // The body renders into a TextView, so it is polled with viewShows. The 15 s covers the
        // load.
        compose.waitUntil(15_000) { viewShows("В праздничные дни часы работы") }
    }

    @Test
    fun promoOpensPromoDetail() {
        open("Новогодний абонемент в «Прибой»")
        waitForText("Срок акции:")
        compose.waitUntil(15_000) { viewShows("Годовой абонемент в фитнес-клуб") }
    }

    @Test
    fun partnerInSliderOpensPartnerDetail() {
        open("Аптека «Здоровье»")
        waitForText("ул. Ленина, 7")
    }

    @Test
    fun videoOpensTheScreenItsLinkNames() {
        // The second video links to promo 2
        waitForText("Кофейня «Зерно»")
        // The slider is moved to its second item, index 1, so that video's title can be matched.
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("Кофейня «Зерно»")))
            .performScrollToIndex(1)
        open("Скидка 25% на абонемент")
        waitForText("Срок акции:")
    }

    @Test
    fun pullToRefreshReloadsAndErrorViewRetries() {
        waitForText("Зимний режим работы партнёров")
        // Refreshing while the backend is down shows that the tab loaded again
        backendDown {
            compose.onNodeWithText("Зимний режим работы партнёров").performTouchInput { swipeDown() }
            waitForText("Ошибка загрузки")
        }
        compose.onNodeWithText("Обновить").performClick()
        waitForText("Зимний режим работы партнёров")
    }

    @Test
    fun newsDetailWithBackendDownShowsErrorViewAndRetries() {
        waitForText("Зимний режим работы партнёров")
        backendDown {
            // The list loaded while the backend was up, so only the detail request fails.
            open("Зимний режим работы партнёров")
            waitForText("Ошибка загрузки")
        }
        compose.onNodeWithText("Обновить").performClick()
        // The retry reloads the detail screen itself, not the list.
        compose.waitUntil(15_000) { viewShows("В праздничные дни часы работы") }
    }
}
