/*
 * Builds the app shell: a Scaffold whose top bar, bottom navigation and centered docked button all
 * share one NavController, with a NavHost in the content area that maps string routes to screens,
 * starting at "home". Routes with path arguments read them from the back stack entry. Numeric ids
 * are parsed with toIntOrNull and fall back to 0, and text arguments are URL-decoded as UTF-8. Any
 * route string built elsewhere has to match one of these patterns exactly, or navigation to it
 * fails.
 */
package com.dornelin.scenes.root

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dornelin.scenes.features.discount_card.views.DiscountCardView
import com.dornelin.scenes.features.events.views.EventDetailView
import com.dornelin.scenes.features.home.views.HomeView
import com.dornelin.scenes.features.map.views.MapView
import com.dornelin.scenes.features.news.views.NewsDetailView
import com.dornelin.scenes.features.partners.views.PartnerCategoriesListView
import com.dornelin.scenes.features.partners.views.PartnerDetailView
import com.dornelin.scenes.features.partners.views.PartnersListView
import com.dornelin.scenes.features.promo.views.PromoDetailView
import com.dornelin.scenes.features.search.views.SearchView
import com.dornelin.scenes.features.settings.views.DeleteAccountView
import com.dornelin.scenes.features.settings.views.LoyaltyProgramView
import com.dornelin.scenes.features.settings.views.PersonalDataPolicyView
import com.dornelin.scenes.features.settings.views.SettingsView
import com.dornelin.scenes.features.shop.views.CartView
import com.dornelin.scenes.features.shop.views.ProductDetailView
import com.dornelin.scenes.features.shop.views.ProductListView
import com.dornelin.scenes.features.tours.views.TourDetailView
import com.dornelin.scenes.features.tours.views.ToursByCountryView
import com.dornelin.shared_ui.appbar.MainTopAppBar
import com.dornelin.shared_ui.navigation.MainBottomNavigation
import com.dornelin.shared_ui.navigation.MainFAB
import java.nio.charset.StandardCharsets

@Composable
fun MainScreen() {
    // rememberNavController keeps the same controller across recompositions, and that one instance
    // is handed to the bars, the button and every screen so they all push and pop one shared back
    // stack.
    val navController = rememberNavController()

    Scaffold(
        topBar = { MainTopAppBar(navController) },
        bottomBar = { MainBottomNavigation(navController) },
        floatingActionButton = {
            MainFAB(
                onClick = {
                    navController.navigate("discount_card")
                }
            )
        },
        floatingActionButtonPosition = FabPosition.Center,
        isFloatingActionButtonDocked = true,
        backgroundColor = Color.Transparent
    ) { innerPadding ->
        // Добавляем градиент для всего контента
        val gradient = Brush.verticalGradient(
            colors = listOf(Color(0xFFF8E9F0), Color(0xFFE0F2F1))
        )

        // The background is applied before the padding, so the gradient fills the whole box,
        // including the area the Scaffold reserves for the bars, while only the NavHost is inset
        // by innerPadding; with a transparent Scaffold background that gradient is what shows
        // behind the content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(gradient)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // startDestination must name one of the routes declared below, or the host has nothing
            // to show first.
            NavHost(
                navController = navController,
                startDestination = "home"
            ) {
                composable("home") {
                    HomeView(navController)
                }
                composable("map") {
                    MapView(navController)
                }
                composable("partners") {
                    PartnerCategoriesListView(navController)
                }
                composable("settings") {
                    SettingsView(navController)
                }
                // LoyaltyProgramView and PersonalDataPolicyView get no controller here, so any
                // navigation away from them goes through the shared bars.
                composable("settings_loyalty") {
                    LoyaltyProgramView()
                }
                composable("settings_policy") {
                    PersonalDataPolicyView()
                }
                // Each brace segment matches one path segment. A missing or non-numeric id becomes
                // 0, and a missing name or icon becomes an empty string. URLDecoder turns "+" into
                // a space and %XX into characters, e.g. "Cafe%20%26+Bar" decodes to "Cafe & Bar",
                // which lets a value carry a slash that would otherwise split the route.
                composable("partners_list/{id}/{name}/{icon}") { navBackStackEntry ->
                    val categoryId = navBackStackEntry.arguments?.getString("id")?.toIntOrNull() ?: 0
                    val categoryName = navBackStackEntry.arguments?.getString("name")?.let {
                        java.net.URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
                    } ?: ""
                    val categoryIcon = navBackStackEntry.arguments?.getString("icon")?.let {
                        java.net.URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
                    } ?: ""
                    PartnersListView(navController, categoryId, categoryName, categoryIcon)
                }
                // For an id like "abc", toIntOrNull returns null, so PartnerDetailView receives 0
                // instead of the screen failing on parse.
                composable("partner_detail/{id}") { backStackEntry ->
                    val id = backStackEntry.arguments?.getString("id")?.toIntOrNull() ?: 0
                    PartnerDetailView(id)
                }
                // News, promo, event and tour details all follow the same id rule: one numeric
                // segment, 0 when absent or unparsable.
                composable("news_detail/{id}") { navBackStackEntry ->
                    val newsId = navBackStackEntry.arguments?.getString("id")?.toIntOrNull() ?: 0
                    NewsDetailView(navController, newsId)
                }
                composable("promo_detail/{id}") { navBackStackEntry ->
                    val promoId = navBackStackEntry.arguments?.getString("id")?.toIntOrNull() ?: 0
                    PromoDetailView(navController, promoId)
                }
                composable("event_detail/{id}") { navBackStackEntry ->
                    val eventId = navBackStackEntry.arguments?.getString("id")?.toIntOrNull() ?: 0
                    EventDetailView(navController, eventId)
                }
                composable("tour_detail/{id}") { navBackStackEntry ->
                    val tourId = navBackStackEntry.arguments?.getString("id")?.toIntOrNull() ?: 0
                    TourDetailView(navController, tourId)
                }

                // The argument names here are countryId and countryName, not id and name, so
                // callers must fill this pattern with exactly two segments. An undecodable or
                // missing name yields an empty string.
                composable("tours_by_country/{countryId}/{countryName}") { navBackStackEntry ->
                    val countryId = navBackStackEntry.arguments?.getString("countryId")?.toIntOrNull() ?: 0
                    val countryName = navBackStackEntry.arguments?.getString("countryName")?.let {
                        java.net.URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
                    } ?: ""
                    ToursByCountryView(navController, countryId, countryName)
                }

                // Unlike partners_list, title and icon have no "" fallback and stay null when
                // absent, so ProductListView receives nullable strings and must handle null
                // itself.
                composable("products/{id}/{title}/{icon}") { navBackStackEntry ->
                    val categoryId = navBackStackEntry.arguments?.getString("id")?.toIntOrNull() ?: 0
                    val categoryTitle = navBackStackEntry.arguments?.getString("title")?.let {
                        java.net.URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
                    }
                    val categoryIcon = navBackStackEntry.arguments?.getString("icon")?.let {
                        java.net.URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
                    }
                    ProductListView(navController, categoryId, categoryTitle, categoryIcon)
                }
                composable("product_detail/{id}") { navBackStackEntry ->
                    val productId = navBackStackEntry.arguments?.getString("id")?.toIntOrNull() ?: 0
                    ProductDetailView(navController, productId)
                }
                composable("cart") {
                    CartView(navController)
                }
                composable("search") {
                    SearchView(navController)
                }
                // The floating button's onClick targets this route, so renaming it means changing
                // that call too.
                composable("discount_card") {
                    DiscountCardView()
                }
                // DeleteAccountView is the only settings sub-screen given the controller, so it
                // can navigate on its own.
                composable("settings_delete_account") {
                    DeleteAccountView(navController)
                }
            }
        }
    }
}
