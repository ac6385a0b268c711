package com.dornelin.testing

import com.dornelin.app.AppRouter
import com.dornelin.stubs.StubServer
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/**
 * The backend's replacement (stubs/) for tests: started once on a free port, and the app's API base URL
 * (AppConfig's `dornelin.api.base` setting) pointed at it before the app reads it.
 */
object TestBackend {
    val server: StubServer by lazy {
        // Port 0 picks a free port. The property is set inside the lazy init, so the server is
        // never visible without it.
        StubServer.start(0).also { System.setProperty("dornelin.api.base", it.baseUrl()) }
    }
}

/**
 * Outermost rule of every test that runs the app's code: makes sure the backend runs first, and the app starts on
 * its first home tab (AppRouter keeps the chosen tab for the whole JVM).
 */
class BackendRule : TestRule {
    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            // Reading the lazy value starts the server on first use.
            TestBackend.server
            // Resets a tab that an earlier test in this JVM may have left.
            AppRouter.instance.navigateToHomeTab(AppRouter.HomeTab.NEWS)
            base.evaluate()
        }
    }
}
