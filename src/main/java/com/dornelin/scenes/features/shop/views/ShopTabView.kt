/*
 * Shows the shop tab from ShopViewModel's state. While categories load it shows a shimmer, on
 * failure an error view whose retry calls loadCategories, and on success a scrolling list of
 * categories. The view model starts loading on its own when created, so this view only observes
 * state and never triggers the first load.
 */
package com.dornelin.scenes.features.shop.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.scenes.features.shop.components.ShopSubCategoriesGrid
import com.dornelin.scenes.features.shop.view_models.ShopViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.shimmer.ProductsShimmerView

/**
 * Shop tab of the home screen: each structured category as a title over a grid of its
 * subcategories; a subcategory card opens that subcategory's products.
 */
@Composable
fun ShopTabView(navController: NavController) {
    // hiltViewModel ties the instance to the current navigation entry, so recompositions and
    // configuration changes keep the same instance and its loaded state.
    val viewModel: ShopViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()

    // The state is copied into currentState so that the smart cast to each subtype holds inside
    // its branch.
    when (val currentState = state) {
        is ShopViewModel.ShopState.Loading -> {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                ProductsShimmerView()
            }
        }
        is ShopViewModel.ShopState.Error -> {
            // ErrorView takes a throwable, so the stored message is wrapped in a new Exception.
            ErrorView(
                error = Exception(currentState.message),
                onRetry = { viewModel.loadCategories() }
            )
        }
        is ShopViewModel.ShopState.Success -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Every category gets its bold title, whatever its children. A two-column grid of
                // those children follows, and it receives navController for opening a subcategory.
                currentState.categories.forEach { category ->
                    Text(
                        text = category.title,
                        color = Color(0xFF3C2415),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                    ShopSubCategoriesGrid(
                        children = category.children,
                        columns = 2,
                        navController = navController
                    )
                }
            }
        }
    }
}
