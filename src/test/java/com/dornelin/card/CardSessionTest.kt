/*
 * Checks where the card screen opens, depending on what an earlier run left in the repository's
 * storage. Each test first acts through a newly built CardRepositoryImpl on the application
 * context. It then launches MainActivity, taps the "Discount Card" element and waits for a text
 * that shows which screen appeared.
 */
package com.dornelin.card

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dornelin.MainActivity
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.datasource.CardDataSource
import com.dornelin.data.repository.CardRepositoryImpl
import com.dornelin.services.encryption.EncryptionService
import com.dornelin.services.encryption.KeyObfuscatorService
import com.dornelin.testing.BackendRule
import com.dornelin.testing.TestBackend
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The token a former run of the app stored (CardRepositoryImpl's storage) decides where the card opens. */
@RunWith(RobolectricTestRunner::class)
class CardSessionTest {
    /**
     * An empty compose rule launches no activity itself. Each test starts MainActivity through
     * ActivityScenario.
     */
    private val compose = createEmptyComposeRule()

    /**
     * outerRule wraps the compose rule, so BackendRule sets up first and tears down last, keeping
     * the backend available to the whole activity run.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(compose)

    /** A repository of a former app run, on the same storage. */
    private fun formerRun() = CardRepositoryImpl(
        CardDataSource(NetworkClient(), Gson(), EncryptionService(), KeyObfuscatorService()),
        ApplicationProvider.getApplicationContext<Application>(),
    )

    /**
     * use closes the scenario when the block ends, so each test's activity is torn down. Both
     * waits allow 15 s, and waitUntil throws if the condition never holds.
     */
    private fun openCardAndWaitFor(text: String) = ActivityScenario.launch(MainActivity::class.java).use {
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("Discount Card").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Discount Card").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun storedTokenOpensTheProfileWithoutANewCode() {
        // Sign-in finishes in full before the activity launches, so the token is already stored
        // when the card screen starts.
        runBlocking {
            val former = formerRun()
            val requestId = former.sendSafeLogin("9001234567").getOrThrow()
            // Uses the code the test backend recorded for this request id. getOrThrow fails the
            // test if either step fails.
            former.verifyCode(requestId, TestBackend.server.lastCode(requestId)).getOrThrow()
        }
        openCardAndWaitFor("Анна Смирнова")
    }

    @Test
    fun tokenTheServerNoLongerKnowsSignsOut() {
        // Stores a token the backend never issued. The card must end on phone entry instead of the
        // profile.
        formerRun().setAccessToken("dropped-by-the-server")
        openCardAndWaitFor("Активировать карту")
        // A new repository instance reads the storage back, so this checks that the token was
        // removed from storage, not just from one object.
        assertNull(formerRun().getAccessToken())
    }
}
