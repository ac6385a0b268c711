package com.dornelin.app

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * App-wide router: remembers the selected home tab and names the discount card routes.
 */
class AppRouter private constructor() {

    enum class HomeTab { NEWS, EVENTS, TOURS, SHOP }

    /**
     * Routes of the discount card screens.
     */
    sealed class Screen(val route: String) {
        object CardActivation : Screen("card_activation")
        object CardSmsVerification : Screen("card_sms_verification")
        object CardProfile : Screen("card_profile")
    }

    /**
     * Compose state, so the home screen reopens on the tab chosen last.
     */
    var currentHomeTab: HomeTab? by mutableStateOf(HomeTab.NEWS)
        private set

    fun navigateToHomeTab(tab: HomeTab) {
        currentHomeTab = tab
    }

    companion object {
        /**
         * The constructor is private, so this is the one router for the process, and the chosen
         * tab outlives any single screen.
         */
        val instance = AppRouter()
    }
}
