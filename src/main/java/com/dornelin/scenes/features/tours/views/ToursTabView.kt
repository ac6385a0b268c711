/*
 * Shows the tours tab from TourCountryViewModel's state inside a pull-to-refresh container. While
 * loading it shows five shimmer rows, on failure an error view with retry, and on success one
 * TourCountryRow per country. Both pull-to-refresh and retry call loadCountries. A tapped country
 * builds a route holding its id and URL-encoded name, while TourCountryRow only draws the row and
 * forwards the click.
 */
package com.dornelin.scenes.features.tours.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Flight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.TourCountry
import com.dornelin.scenes.features.tours.view_models.TourCountryViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.shimmer.ShimmerView
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Tours tab of the home screen: the list of tour countries. A country opens
 * "tours_by_country/{countryId}/{countryName}" with the name URL-encoded, as MainScreen decodes it.
 */
@Composable
fun ToursTabView(navController: NavController) {
    // hiltViewModel returns the instance bound to this navigation entry, so the country list is
    // kept across recompositions.
    val viewModel: TourCountryViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()

    // Pulling down calls loadCountries. The refresh state is remembered once with false and is not
    // changed here.
    SwipeRefresh(
        state = rememberSwipeRefreshState(false),
        onRefresh = { viewModel.loadCountries() }
    ) {
        // The column scrolls, which lets the pull gesture reach SwipeRefresh through nested
        // scrolling and lets a long country list scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (val s = state) {
                is TourCountryViewModel.TourCountryState.Loading -> {
                    // Five 56dp shimmer bars stand in for country rows until the state leaves
                    // Loading.
                    repeat(5) {
                        ShimmerView(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .height(56.dp)
                        )
                    }
                }
                is TourCountryViewModel.TourCountryState.Error -> {
                    // The message is wrapped in an Exception for ErrorView, and retry reloads the
                    // whole country list.
                    ErrorView(error = Exception(s.message), onRetry = { viewModel.loadCountries() })
                }
                is TourCountryViewModel.TourCountryState.Success -> {
                    // URLEncoder form-encodes each name as UTF-8, so characters that would break
                    // the route are escaped. For example, "Sri Lanka" becomes "Sri+Lanka", and a
                    // "/" becomes "%2F" instead of splitting the path into another segment.
                    s.countries.forEach { country ->
                        TourCountryRow(country = country, onClick = {
                            val encodedName = URLEncoder.encode(country.name, StandardCharsets.UTF_8.toString())
                            navController.navigate("tours_by_country/${country.id}/$encodedName")
                        })
                    }
                }
            }
        }
    }
}

/**
 * One country: its icon (a plane when it has none), its name and a chevron.
 */
@Composable
private fun TourCountryRow(country: TourCountry, onClick: () -> Unit) {
    // Modifier order sets the layout. The first 16dp padding is the margin around the card, clip
    // and background shape the white rounded card, clickable covers that whole card, and the last
    // 16dp padding insets the content inside it.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isNullOrBlank's contract lets Kotlin treat icon as non-null in this branch, so it can be
        // passed to AppConfig.getImageUrl. A null, empty or blank icon shows the tinted plane
        // instead.
        if (!country.icon.isNullOrBlank()) {
            CachedAsyncImage(
                url = AppConfig.getImageUrl(country.icon),
                modifier = Modifier.size(32.dp),
                placeholder = { ShimmerView(modifier = Modifier.size(32.dp)) },
                content = { bitmap ->
                    Image(
                        bitmap = bitmap,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            )
        } else {
            Icon(Icons.Filled.Flight, contentDescription = null, modifier = Modifier.size(32.dp), tint = Color(0xFFF9A25E))
        }
        // weight(1f) gives the name all the width left between the icon and the chevron, which
        // keeps the chevron at the end.
        Text(
            text = country.name,
            color = Color(0xFF3C2415),
            fontSize = 18.sp,
            modifier = Modifier.weight(1f)
        )
        Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = Color(0xFF9D918A))
    }
}
