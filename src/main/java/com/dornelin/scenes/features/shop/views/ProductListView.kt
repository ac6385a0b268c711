/*
 * Shows one category's products, with a header, pull-to-refresh and three content states. It gets
 * a ProductListViewModel from Hilt, collects its state, and asks it to load products in three
 * cases: when the screen first composes or categoryId changes, on swipe-to-refresh, and on error
 * retry. The state is reduced to a product list, a loading flag and an error message. Below the
 * header, exactly one of these is shown: the shimmer placeholder, the error view or the product
 * list.
 */
package com.dornelin.scenes.features.shop.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.dornelin.scenes.features.shop.view_models.ProductListViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.shimmer.ProductsShimmerView
import kotlinx.coroutines.launch

@Composable
fun ProductListView(navController: NavController, categoryId: Int, categoryTitle: String?, categoryIconUrl: String? = null) {
    val viewModel: ProductListViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Local flag that drives only the SwipeRefresh spinner. It is separate from the view model's
    // Loading state, so a refresh shows the spinner and the shimmer at the same time only if
    // loadProducts also emits Loading.
    var isRefreshing by remember { mutableStateOf(false) }

    // Keyed on categoryId, so the load runs once per category rather than on every recomposition.
    // A new id cancels the previous effect and starts it again.
    LaunchedEffect(categoryId) {
        viewModel.loadProducts(categoryId)
    }

    // The safe casts turn every non-Success state into an empty list, a null message or false. The
    // branches below then only need to test isLoading and errorMsg.
    val products = (state as? ProductListViewModel.ProductListState.Success)?.products ?: emptyList()
    val isLoading = state is ProductListViewModel.ProductListState.Loading
    val errorMsg = (state as? ProductListViewModel.ProductListState.Error)?.message

    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing),
        onRefresh = {
            isRefreshing = true
            coroutineScope.launch {
                viewModel.loadProducts(categoryId)
                // The spinner is cleared only after loadProducts returns inside the launched
                // coroutine.
                isRefreshing = false
            }
        }
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Header row: small icon + title
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both a null and an empty URL skip the icon and its spacer, so the title then
                // starts right at the row padding.
                if (!categoryIconUrl.isNullOrEmpty()) {
                    // The trailing lambda receives the loaded bitmap and draws it at the same 32
                    // dp size as the slot.
                    CachedAsyncImage(
                        categoryIconUrl,
                        Modifier.size(32.dp),
                        { }
                    ) { bitmap ->
                        Image(
                            bitmap = bitmap,
                            contentDescription = categoryTitle,
                            modifier = Modifier.size(32.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // A null title renders as an empty string, so the row keeps its height.
                Text(
                    text = categoryTitle ?: "",
                    color = Color(0xFF3C2415),
                    fontSize = 26.sp
                )
            }

            Divider(color = Color(0xFFC4BDB9), thickness = 0.5.dp)

            // Content
            if (isLoading) {
                // The shimmer sits in a scrollable column so the placeholder can still scroll when
                // it is taller than the screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    ProductsShimmerView()
                }
            } else if (errorMsg != null) {
                Box(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The message string is wrapped in an Exception to pass it to ErrorView. Retry
                    // reloads directly and does not set isRefreshing.
                    ErrorView(Exception(errorMsg)) {
                        viewModel.loadProducts(categoryId)
                    }
                }
            } else {
                // Reached for Success and for any other non-Loading, non-Error state. An empty
                // list gives an empty column with no empty-state message.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    // A divider follows every row, including the last one.
                    items(products) { product ->
                        ProductRowView(product, navController)
                        Divider(
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = Color(0xFFC4BDB9),
                            thickness = 0.5.dp
                        )
                    }
                }
            }
        }
    }
}
