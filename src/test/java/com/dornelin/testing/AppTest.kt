package com.dornelin.testing

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import com.dornelin.MainActivity
import org.junit.Rule
import org.junit.rules.RuleChain

/** Base of the tests that run the app from MainActivity against the backend's replacement. */
abstract class AppTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(compose)

    /** Waits until a node shows [text] (or contains it, with [substring]). */
    fun waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 15_000) =
        compose.waitUntil(timeoutMillis) {
            // onAllNodes finds zero or several nodes without failing, so the wait keeps polling
            // instead of throwing.
            compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
        }

    /** Waits until a node has the content description [description]. */
    fun waitForDescription(description: String, timeoutMillis: Long = 15_000) =
        compose.waitUntil(timeoutMillis) {
            compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()
        }
}
