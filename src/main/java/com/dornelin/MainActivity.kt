package com.dornelin

import android.os.Bundle
import androidx.activity.compose.setContent
import com.dornelin.scenes.root.MainScreen
import dagger.hilt.android.AndroidEntryPoint

/**
 * The app's single Compose activity: shows MainScreen with its bars and navigation.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must come first: it triggers field injection before the content is
        // composed.
        super.onCreate(savedInstanceState)
        setContent {
            MainScreen()
        }
    }
}
