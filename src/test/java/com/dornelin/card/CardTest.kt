/*
 * Drives the card's sign-in flow through the UI against the test backend under Robolectric. The
 * AppTest extensions above the class build the steps in order: openCard, enterPhone, then
 * signInWithCard, which reads the one-time code back from TestBackend.server. Each step waits for
 * the screen it needs before acting. The tests cover a full login up to the payment page, a wrong
 * code followed by a resend, where the cursor ends up after typing inside the phone number, and
 * the messages for a short number and an unreachable server.
 */
package com.dornelin.card

import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextInputSelection
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextRange
import com.dornelin.testing.AppTest
import com.dornelin.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Scrolls to the node showing [text] and runs its click action: a plain click at the bottom of the
 * small test screen would land on the centre button drawn over the content.
 */
fun AppTest.tap(text: String) {
    // node must match exactly one node when it is acted on, or the action fails.
    val node = compose.onNodeWithText(text)
    // performScrollTo fails for a node with no scrollable ancestor, so it runs only when this text
    // sits inside one.
    if (compose.onAllNodes(hasText(text) and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().isNotEmpty()) {
        node.performScrollTo()
    }
    // Invokes the OnClick semantics action directly, so no touch is sent and nothing drawn on top
    // can catch it.
    node.performSemanticsAction(SemanticsActions.OnClick)
}

/** Opens the card from the centre button. */
fun AppTest.openCard() {
    // The centre button may not be composed yet right after launch, so the wait comes first.
    waitForDescription("Discount Card")
    compose.onNodeWithContentDescription("Discount Card").performClick()
}

/** On phone entry, types [phoneDigits] (10 digits after +7) and asks for the code. */
fun AppTest.enterPhone(phoneDigits: String) {
    waitForText("Активировать карту")
    // onNode needs exactly one editable node on screen. The raw digits go in, and the field
    // applies its own formatting.
    compose.onNode(hasSetTextAction()).performTextReplacement(phoneDigits)
    tap("Активировать карту")
}

/** From phone entry, signs in with the code the stub's SMS stand-in keeps; ends on the profile. */
fun AppTest.signInWithCard(phoneDigits: String) {
    enterPhone(phoneDigits)
    waitForText("Подтвердить")
    // The wait lets the code screen's field replace the phone field before onNode looks it up.
    compose.waitForIdle()
    // The backend keys codes by the full number, "7" plus the ten digits: "79001234567" for
    // "9001234567".
    compose.onNode(hasSetTextAction()).performTextReplacement(TestBackend.server.lastCode("7$phoneDigits"))
    tap("Подтвердить")
    waitForText("Карта не оплачена")
}

/**
 * AppTest supplies compose, waitForText and waitForDescription, which the extensions and tests
 * rely on.
 */
@RunWith(RobolectricTestRunner::class)
class CardTest : AppTest() {

    @Test
    fun smsLoginShowsUnpaidProfileAndPayOpensThePaymentPage() {
        openCard()
        signInWithCard("9001234567")
        waitForText("Анна Смирнова")
        compose.onNodeWithText("79001234567").assertExists()

        tap("Оплатить карту")
        waitForText("Оплата карты")
        compose.waitForIdle()
        // The WebView is an Android view inside the Compose hierarchy, so it is found by walking
        // the decor view. !! fails the test if there is none.
        val webView = compose.activity.window.decorView.findWebView()!!
        // shadowOf exposes Robolectric's record of the last URL loaded into the WebView.
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("/pay/stand-in"))

        // The payment page's arrow comes before the top bar's own "Назад" in the semantics tree.
        compose.onAllNodesWithContentDescription("Назад").onFirst().performClick()
        waitForText("Оплатить карту") // the stand-in takes no payment: still unpaid
        compose.onNodeWithText("Карта не оплачена").assertExists()
    }

    @Test
    fun wrongCodeShowsTheServersErrorAndResendStartsTheCooldown() {
        openCard()
        enterPhone("9117654321")
        waitForText("Подтвердить")
        compose.waitForIdle()
        // substring = true because the formatted number sits inside a longer sentence.
        compose.onNodeWithText("на номер +7 (911) 765-43-21", substring = true).assertExists()
        // Always differs from the real code: "1111" is chosen only when the real code is "0000".
        val wrong = if (TestBackend.server.lastCode("79117654321") == "0000") "1111" else "0000"
        compose.onNode(hasSetTextAction()).performTextReplacement(wrong)
        tap("Подтвердить")
        waitForText("Неверный код")
        // Closes the error message. The wait below confirms it is gone before the resend is
        // tapped.
        tap("✕")
        compose.waitUntil { textCount("Неверный код") == 0 }

        // After a resend a countdown text appears. Its seconds vary, hence the substring match.
        tap("Отправить код повторно")
        waitForText("Повторная отправка через", substring = true)
    }

    @Test
    fun aDigitTypedInsideThePhoneStaysBeforeTheCursor() {
        openCard()
        waitForText("Активировать карту")
        val field = compose.onNode(hasSetTextAction())
        // The first digit, then the rest, each appended at the end. The field formats as it goes,
        // showing "+7 (916) 123-45-6" for nine digits.
        field.performTextInput("9")
        field.performTextInput("16123456")
        field.assert(hasText("+7 (916) 123-45-6"))
        // Offset 6 counts the characters "+7 (91", so the cursor sits between the 1 and the 6.
        field.performTextInputSelection(TextRange(6)) // +7 (91|6)
        // Inserting 0 there shifts the later digits: 916123456 becomes 9106123456. The cursor must
        // end right after the 0, at offset 7.
        field.performTextInput("0")
        field.assert(hasText("+7 (910) 612-34-56"))
        assertEquals(TextRange(7), field.fetchSemanticsNode().config[SemanticsProperties.TextSelectionRange])
    }

    @Test
    fun tooShortPhoneAndAFailedCallShowTheirMessages() {
        openCard()
        // Five digits instead of ten, so the length message is expected.
        enterPhone("90012")
        waitForText("Введите номер телефона полностью")
        tap("✕")
        compose.waitUntil { textCount("Введите номер телефона полностью") == 0 }

        // try/finally switches the backend back on even if the wait times out, so the next tests
        // don't start against an unavailable server.
        TestBackend.server.setUnavailable(true)
        try {
            compose.onNode(hasSetTextAction()).performTextReplacement("9001234567")
            tap("Активировать карту")
            // Only the start of the message is matched, since the full text carries more than this
            // prefix.
            waitForText("Login request failed", substring = true)
        } finally {
            TestBackend.server.setUnavailable(false)
        }
    }
}

/**
 * Depth-first search of the view tree. Returns the first WebView found in child order, or null.
 */
private fun android.view.View.findWebView(): WebView? = when (this) {
    is WebView -> this
    is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
    else -> null
}

/**
 * Counts matches without asserting, so waitUntil can poll it until a message is gone. Zero is a
 * valid result.
 */
fun AppTest.textCount(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size
