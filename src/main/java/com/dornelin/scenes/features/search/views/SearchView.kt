/*
 * Renders SearchViewModel's two flows: the query feeds the text field, and the search state picks
 * what sits below it. Keystrokes go straight to updateSearchQuery, while the clear icon and the
 * clear buttons call clearSearch, so the screen keeps no state of its own. Successful results
 * become rows whose taps detailRoute maps to routes, and a result without a route is ignored.
 */
package com.dornelin.scenes.features.search.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.domain.models.Search
import com.dornelin.domain.models.SearchItemType
import com.dornelin.scenes.features.search.components.SearchResultRow
import com.dornelin.scenes.features.search.view_models.SearchViewModel
import com.dornelin.shared_ui.error.ErrorView

/**
 * Search screen: a query field over the state of SearchViewModel. The view model searches once the
 * trimmed query has at least 3 characters (debounced); a result opens its detail by type and
 * entityId.
 */
@Composable
fun SearchView(navController: NavController) {
    val viewModel: SearchViewModel = hiltViewModel()
    // The field is controlled: it shows whatever searchQuery holds, so typed text appears only
    // once the view model has put it into that flow.
    val query by viewModel.searchQuery.collectAsState()
    val searchState by viewModel.searchState.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        TextField(
            value = query,
            onValueChange = { viewModel.updateSearchQuery(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            placeholder = { Text("Поиск") },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            trailingIcon = {
                if (query.isNotEmpty()) {
                    // Shown only while the query has text, so an empty field has no trailing icon.
                    IconButton(onClick = { viewModel.clearSearch() }) {
                        Icon(Icons.Filled.Clear, contentDescription = "Очистить")
                    }
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(10.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )

        // Initial and EmptyQuery both show a hint without a button and differ only in wording; the
        // second asks for at least 3 characters.
        when (val s = searchState) {
            is SearchViewModel.SearchState.Initial -> {
                SearchMessage("Введите запрос для поиска")
            }
            is SearchViewModel.SearchState.EmptyQuery -> {
                SearchMessage("Введите минимум 3 символа")
            }
            is SearchViewModel.SearchState.Loading -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
            is SearchViewModel.SearchState.EmptyResults -> {
                // Only this hint gets a clear button, because passing onClear is what makes
                // SearchMessage show one.
                SearchMessage("Ничего не найдено") { viewModel.clearSearch() }
            }
            is SearchViewModel.SearchState.Error -> {
                // An error offers both retrySearch and a way out through clearSearch.
                Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                    ErrorView(error = Exception(s.message), onRetry = { viewModel.retrySearch() })
                    ClearButton { viewModel.clearSearch() }
                }
            }
            is SearchViewModel.SearchState.Success -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                ) {
                    // Tapping a result whose detailRoute is null, such as an advert or an unknown
                    // type, does nothing, because navigate runs only inside the let; each row, the
                    // last included, is followed by a divider.
                    items(s.results) { result ->
                        SearchResultRow(
                            result = result,
                            onClick = { detailRoute(result)?.let { navController.navigate(it) } }
                        )
                        Divider(color = Color(0xFFF7F5F3))
                    }
                }
            }
        }
    }
}

/**
 * The detail route of a result by its type, with its entityId; adverts and unknown types have no
 * detail screen, so they give null.
 */
private fun detailRoute(result: Search): String? {
    // The when is an expression over the enum with no else, so a new SearchItemType fails to
    // compile until it gets a branch here; SHOP results open product_detail, so entityId 7 gives
    // "product_detail/7".
    return when (result.type) {
        SearchItemType.PARTNER -> "partner_detail/${result.entityId}"
        SearchItemType.SHOP -> "product_detail/${result.entityId}"
        SearchItemType.PROMO -> "promo_detail/${result.entityId}"
        SearchItemType.NEWS -> "news_detail/${result.entityId}"
        SearchItemType.EVENT -> "event_detail/${result.entityId}"
        SearchItemType.TOUR -> "tour_detail/${result.entityId}"
        SearchItemType.ADVERTISEMENT, SearchItemType.UNKNOWN -> null
    }
}

/**
 * A centred hint, with a clear button when onClear is given.
 */
@Composable
private fun SearchMessage(text: String, onClear: (() -> Unit)? = null) {
    // The 16 dp spacing applies only between the text and the button, so without onClear the
    // column holds just the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            color = Color(0xFF9D918A),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        if (onClear != null) {
            ClearButton(onClear)
        }
    }
}

@Composable
private fun ClearButton(onClear: () -> Unit) {
    // Shared by the error branch and by SearchMessage, so both clear buttons look the same.
    Button(
        onClick = onClear,
        shape = RoundedCornerShape(30.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF3C2415))
    ) {
        Text("Очистить поиск", color = Color.White)
    }
}
