/*
 * Lists the tours of one country. ToursViewModel is asked for them by countryId when the screen
 * appears, and its state decides what follows the country's name, which is always shown at the
 * top. Loading shows an event shimmer, Error shows an error view that retries with the same id,
 * and Success shows one TourCard per tour. TourCard lays out a single tour as a clickable rounded
 * white card and leaves navigation to the onClick passed in.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.dornelin.domain.models.Tour
import com.dornelin.scenes.features.tours.view_models.ToursViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.shimmer.EventsShimmerView
import com.dornelin.shared_ui.shimmer.ShimmerView

/**
 * The tours of one country (ToursViewModel.loadToursByCountry) under the country's name; a tour
 * opens "tour_detail/{id}".
 */
@Composable
fun ToursByCountryView(
    navController: NavController,
    countryId: Int,
    countryName: String
) {
    // hiltViewModel scopes the instance to this navigation entry, so recompositions reuse one
    // instance and the load started in LaunchedEffect runs against it.
    val viewModel: ToursViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()

    // Keyed on countryId: the load runs on first composition and again only when the id changes.
    LaunchedEffect(countryId) { viewModel.loadToursByCountry(countryId) }

    // Tours are composed with forEach inside this scrolling Column, so every card is built at once
    // rather than lazily, and the title scrolls away with them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = countryName,
            color = Color(0xFF3C2415),
            fontSize = 24.sp,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // state is read into s so each branch gets the smart-cast subtype with its message or
        // items.
        when (val s = state) {
            is ToursViewModel.ToursState.Loading -> EventsShimmerView()
            is ToursViewModel.ToursState.Error -> {
                // Retry repeats the same request for countryId. The message is wrapped in an
                // Exception because ErrorView takes a throwable.
                ErrorView(error = Exception(s.message), onRetry = { viewModel.loadToursByCountry(countryId) })
            }
            is ToursViewModel.ToursState.Success -> {
                // Each tour's click builds the detail route from its id; for example, a tour with
                // id 42 opens "tour_detail/42".
                s.items.forEach { tour ->
                    TourCard(tour = tour, onClick = { navController.navigate("tour_detail/${tour.id}") })
                }
            }
        }
    }
}

/**
 * One tour: its first photo over a white panel with the title (and HOT mark), the city and
 * country, the duration and the price.
 */
@Composable
private fun TourCard(tour: Tour, onClick: () -> Unit) {
    // Modifier order matters here. The outer 16dp padding is a margin outside the card, and clip
    // then rounds both the white background and the click ripple to 10dp corners.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
    ) {
        // A tour without photos gets no image area, so the card starts directly with the text
        // panel. When there are photos, only the first is shown, 180dp high and cropped.
        if (tour.photos.isNotEmpty()) {
            CachedAsyncImage(
                url = tour.photos.first(),
                modifier = Modifier.fillMaxWidth().height(180.dp),
                placeholder = { ShimmerView(modifier = Modifier.fillMaxSize()) },
                content = { bitmap ->
                    Image(
                        bitmap = bitmap,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            )
        }
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The title takes the remaining width through weight(1f). This pushes the HOT badge to
            // the end of the row and lets a long title wrap instead of squeezing the badge.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = tour.title,
                    color = Color(0xFF3C2415),
                    fontSize = 18.sp,
                    modifier = Modifier.weight(1f)
                )
                if (tour.isHot) {
                    // background comes before padding, so the red rounded fill covers the padded
                    // area around the text.
                    Text(
                        "HOT",
                        color = Color.White,
                        fontSize = 12.sp,
                        modifier = Modifier
                            .background(Color.Red, RoundedCornerShape(6.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    )
                }
            }
            // Shows the city name, then the name of that city's country, separated by a comma.
            Text("${tour.city.name}, ${tour.city.country.name}", color = Color(0xFF9D918A), fontSize = 14.sp)
            Text("${tour.durationDays} дней", color = Color(0xFF9D918A), fontSize = 14.sp)
            Text("от ${tour.price} ₽", color = Color(0xFF3C2415), fontSize = 16.sp)
        }
    }
}
