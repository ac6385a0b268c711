/*
 * The backend rule wraps the compose rule, so the server is up before any activity starts. The
 * splash is built directly, and the main looper is advanced so the splash issues its next intent.
 * That intent launches MainActivity under ActivityScenario. Once more than 12 text nodes exist,
 * the decor view is drawn into a bitmap and saved, and the strings of every text node are printed.
 */
package com.dornelin.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.dornelin.MainActivity
import com.dornelin.SplashActivity
import com.dornelin.testing.BackendRule
import com.dornelin.testing.TestBackend
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as a person would run it here, with Robolectric as the host: the backend's replacement, then
 * SplashActivity, then MainActivity; waits for the home screen, saves a PNG of it and prints its text.
 * Not part of the test run: README names the command that starts it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    /**
     * An empty compose rule starts no activity of its own; it attaches to the one ActivityScenario
     * launches.
     */
    private val compose = createEmptyComposeRule()

    /**
     * Because BackendRule is the outer rule, the backend starts before the compose rule and stops
     * after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(compose)

    /**
     * Matches every node carrying text semantics; it is used both to count nodes and to print
     * them.
     */
    private val texts = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)

    @Test
    fun launch() {
        println("Backend's replacement: ${TestBackend.server.baseUrl()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the main looper's queued and delayed tasks across 2 seconds of the simulated clock,
        // long enough for the splash to start its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // nextStartedActivity is the intent the splash issued, so MainActivity starts with
        // whatever that intent carries.
        ActivityScenario.launch<MainActivity>(shadowOf(splash).nextStartedActivity).use { scenario ->
            compose.waitUntil(30_000) { compose.onAllNodes(texts).fetchSemanticsNodes().size > 12 }
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                // The bitmap matches the decor view's size; GraphicsMode NATIVE on the class is
                // what makes drawing produce real pixels.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                // The path is resolved against the working directory of the run, and mkdirs
                // creates target/launcher when it is absent.
                val file = File("target/launcher/home.png").absoluteFile
                file.parentFile.mkdirs()
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screen: ${activity.javaClass.simpleName}, home; screenshot: $file")
            }
            // The unmerged tree lists each text node separately, and a node's Text property is a
            // list of strings, hence the flatMap.
            val shown = compose.onAllNodes(texts, useUnmergedTree = true).fetchSemanticsNodes()
                .flatMap { it.config[SemanticsProperties.Text] }.map { it.text }
            println("Text on the screen:\n" + shown.joinToString("\n") { "  $it" })
        }
    }
}
