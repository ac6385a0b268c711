/*
 * Checks that CachedAsyncImage moves on to a new url while the request for the old one is still
 * pending, and shows its content. The first url points at a local socket that never replies. The
 * second points at the test backend's image path. The test passes only if the hung request does
 * not hold back the second one.
 */
package com.dornelin.shared_ui

import android.app.Application
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.testing.TestBackend
import com.dornelin.testing.withTestActivity
import java.net.ServerSocket
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CachedAsyncImageTest {
    private val compose = createComposeRule()

    /**
     * The chain registers ComponentActivity with the package manager before the compose rule
     * launches it.
     */
    @get:Rule val rules: RuleChain = withTestActivity(compose)

    @Test
    fun aNewUrlLoadsWhileTheOldOneIsStillDownloading() {
        // Takes the connection and never answers, so the first download hangs.
        ServerSocket(0).use { silent ->
            var url by mutableStateOf("http://localhost:${silent.localPort}/images/slow.png")
            compose.setContent {
                // The placeholder and content texts differ, so the wait below can tell a loaded
                // image from a pending one.
                CachedAsyncImage(url, placeholder = { Text("загрузка") }, content = { Text("картинка") })
            }
            // Lets the first request start, so the url switch below happens mid-download.
            compose.waitForIdle()

            // removeSuffix drops a trailing "/api" so the image path hangs off the server root. A
            // base url without that suffix is left unchanged.
            url = TestBackend.server.baseUrl().removeSuffix("/api") + "/images/switched.png"
            // Fails after 15 seconds if the content text never appears, for example when the new
            // load waits on the silent socket.
            compose.waitUntil(15_000) { compose.onAllNodesWithText("картинка").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
