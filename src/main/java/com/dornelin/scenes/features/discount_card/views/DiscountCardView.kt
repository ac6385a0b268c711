package com.dornelin.scenes.features.discount_card.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dornelin.app.AppRouter
import com.dornelin.scenes.features.discount_card.view_models.CardViewModel

/**
 * Экран скидочной карты: активация по телефону, SMS-код, профиль карты и оплата на своём NavHost.
 * One CardViewModel is shared by every card screen, so the SMS screen keeps the phone typed before.
 */
@Composable
fun DiscountCardView() {
    // The model is taken once here and passed down. A hiltViewModel() call inside each destination
    // would give every back stack entry a model of its own.
    val model: CardViewModel = hiltViewModel()
    val navController = rememberNavController()

    // The view model reads the stored token in its init, so a signed-in user starts at the profile.
    val startDestination = remember {
        if (model.uiState.value.isAuthenticated) AppRouter.Screen.CardProfile.route
        else AppRouter.Screen.CardActivation.route
    }

    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        composable(AppRouter.Screen.CardActivation.route) {
            CardActivationView(navController, model = model)
        }
        composable(AppRouter.Screen.CardSmsVerification.route) {
            SmsVerificationView(navController, model = model)
        }
        composable(AppRouter.Screen.CardProfile.route) {
            CardProfileView(navController, model = model)
        }
        composable("$PAYMENT_ROUTE/{url}") { backStackEntry ->
            // Navigation decodes the path argument that CardProfileView encoded.
            val url = backStackEntry.arguments?.getString("url") ?: ""
            PaymentWebView(url = url, onBack = { navController.popBackStack() })
        }
    }
}
