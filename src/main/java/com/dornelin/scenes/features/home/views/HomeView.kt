/*
 * Draws the home screen as a tab bar on top, the selected tab's content below it, and a spacer at
 * the end. The selected tab lives in local remembered state seeded from the router. Each tap
 * updates both that state and the router. Only the news tab gets saved slider positions, which are
 * read from and written back to HomeViewModel so they survive switching between tabs.
 */
package com.dornelin.scenes.features.home.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.app.AppRouter
import com.dornelin.scenes.features.events.views.EventsTabView
import com.dornelin.scenes.features.home.view_models.HomeViewModel
import com.dornelin.scenes.features.news.views.NewsTabView
import com.dornelin.scenes.features.shop.views.ShopTabView
import com.dornelin.scenes.features.tours.views.ToursTabView
import com.dornelin.shared_ui.appbar.HomeTabsBar

@Composable
fun HomeView(
    navController: NavController
) {
    val router = AppRouter.instance
    val tabs = AppRouter.HomeTab.values().toList()
    // The value is seeded only once, because remember has no keys, so later changes to
    // router.currentHomeTab are not read here.
    val selectedTab = remember { mutableStateOf(router.currentHomeTab) }

    // The view model is taken from the current ViewModelStore owner, so saved pages outlive the
    // tab content composables that are disposed when the tab changes.
    val viewModel: HomeViewModel = hiltViewModel()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HomeTabsBar(
            tabs = tabs,
            selectedTab = selectedTab.value,
            onSelectedTab = { tab ->
                selectedTab.value = tab
                router.navigateToHomeTab(tab)
            },
            modifier = Modifier.fillMaxWidth().padding(10.dp)
        )

        //Tab content
        when(selectedTab.value) {
            // The news tab receives two positions: its own pager page, keyed by tab, and the
            // shared partners page.
            AppRouter.HomeTab.NEWS -> NewsTabView(
                navController,
                savedPage = viewModel.getSliderPage(AppRouter.HomeTab.NEWS),
                onPageChanged = { page ->
                    viewModel.setSliderPage(AppRouter.HomeTab.NEWS, page)
                },
                partnersSavedPage = viewModel.partnersSliderPage,
                onPartnersPageChanged = { viewModel.partnersSliderPage = it }
            )
            AppRouter.HomeTab.EVENTS -> EventsTabView(
                navController
            )
            AppRouter.HomeTab.TOURS -> ToursTabView(
                navController
            )
            AppRouter.HomeTab.SHOP -> ShopTabView(
                navController
            )
            // When the router's tab is null, only the tab bar and the spacer are shown.
            null -> {}
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}
