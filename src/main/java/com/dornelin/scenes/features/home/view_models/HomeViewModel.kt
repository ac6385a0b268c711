/*
 * Keeps a saved slider page for each home tab plus one separate partners slider page, so the home
 * screen can restore positions when tabs change.
 */
package com.dornelin.scenes.features.home.view_models

import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import com.dornelin.app.AppRouter
import kotlinx.coroutines.delay

class HomeViewModel  : ViewModel() {
    private val sliderPages = mutableStateMapOf<AppRouter.HomeTab, Int>()

    /**
     * A tab with no saved page starts at page 0.
     */
    fun getSliderPage(tab: AppRouter.HomeTab) = sliderPages[tab] ?: 0

    fun setSliderPage(tab: AppRouter.HomeTab, page: Int) {
        sliderPages[tab] = page
    }

    var partnersSliderPage = 0

    suspend fun refreshAll() {
        // Добавьте здесь логику загрузки данных
        delay(1000)
    }
}
