package com.dornelin.testing

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/** Wraps createComposeRule's [compose]: its test activity's manifest entry is not merged into this build, so it is registered first. */
fun withTestActivity(compose: TestRule): RuleChain = RuleChain.outerRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Without this entry Robolectric will not launch ComponentActivity. An existing entry
            // is kept.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            // The entry is registered before the compose rule launches the activity.
            base.evaluate()
        }
    }
}.around(compose)
