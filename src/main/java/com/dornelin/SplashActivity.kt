/*
 * Shows the splash layout, then posts a delayed task on the main looper that, after
 * SPLASH_DELAY_MS (one second), starts MainActivity and finishes the splash so Back does not
 * return to it.
 */
package com.dornelin

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import dagger.hilt.android.AndroidEntryPoint

/**
 * Launcher activity: shows the splash layout for a moment, then opens MainActivity.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, SPLASH_DELAY_MS)
    }

    private companion object {
        const val SPLASH_DELAY_MS = 1000L
    }
}
