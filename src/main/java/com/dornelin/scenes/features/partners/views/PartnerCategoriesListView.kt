/*
 * Drives the categories screen from PartnersViewModel's state flow: it starts a categories load on
 * entry, then renders the branch that matches the current state. Success gives the real grid, an
 * error gives a centred ErrorView whose retry repeats the same load, and any other state gives a
 * grid of shimmer cells.
 */
package com.dornelin.scenes.features.partners.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.scenes.features.partners.components.PartnerCategoryGridButton
import com.dornelin.scenes.features.partners.view_models.PartnersViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.shimmer.ShimmerView
import java.net.URLEncoder

/**
 * The partner categories as a grid of three columns; a category opens its partners list with the
 * name and icon URL-encoded, as MainScreen decodes them.
 */
@Composable
fun PartnerCategoriesListView(navController: NavController) {
    val viewModel: PartnersViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()

    // Keyed on Unit, so it runs each time the screen enters composition, for example on returning
    // from a partners list, but not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadCategories()
    }

    // Binding the state to currentState lets the branches smart-cast it, which the delegated
    // property alone does not allow.
    when (val currentState = state) {
        is PartnersViewModel.PartnersState.CategoriesSuccess -> {
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(8.dp)
            ) {
                items(currentState.categories) { category ->
                    PartnerCategoryGridButton(category = category) {
                        // Encoding keeps slashes and other reserved characters in the name and the
                        // icon URL from splitting the route into extra segments; URLEncoder writes
                        // spaces as "+", so "Food & drink" becomes "Food+%26+drink".
                        val name = URLEncoder.encode(category.name, "UTF-8")
                        val icon = URLEncoder.encode(category.icon, "UTF-8")
                        navController.navigate("partners_list/${category.id}/$name/$icon")
                    }
                }
            }
        }

        is PartnersViewModel.PartnersState.CategoriesError -> {
            Box(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Retry calls the same loadCategories as the entry effect.
                ErrorView(Exception(currentState.message)) {
                    viewModel.loadCategories()
                }
            }
        }

        // CategoriesLoading, and the partner states of the view model's own start before the
        // categories load begins.
        else -> {
            // Scrolling is off for the placeholder, and nine cells fill three rows of the
            // three-column grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(8.dp),
                userScrollEnabled = false
            ) {
                items(9) {
                    ShimmerView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(120.dp)
                            .padding(8.dp)
                    )
                }
            }
        }
    }
}
