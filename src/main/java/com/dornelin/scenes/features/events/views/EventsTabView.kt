/*
 * Renders the events tab from EventsViewModel's state flow and draws each loaded event as a
 * clickable card. The view model owns all loading. The tab only reads the state, calls
 * refreshEvents on pull and loadEvents on retry, and navigates by event id from the Success
 * branch.
 */
package com.dornelin.scenes.features.events.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.dornelin.domain.models.Event
import com.dornelin.scenes.features.events.view_models.EventsViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.shimmer.EventsShimmerView
import com.dornelin.shared_ui.shimmer.ShimmerView

/**
 * Events tab of the home screen: a shimmer while loading, an error view with retry, or the list of
 * event cards; a card opens "event_detail/{id}". Pulling down reloads the events.
 */
@Composable
fun EventsTabView(navController: NavController) {
    // hiltViewModel ties the view model to the nearest ViewModelStoreOwner, so recompositions
    // reuse the same instance and its loaded state.
    val viewModel: EventsViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()

    // refreshEvents resets the state to Loading, so the shimmer shows the reload and the pull
    // indicator is not kept spinning.
    SwipeRefresh(
        state = rememberSwipeRefreshState(false),
        onRefresh = { viewModel.refreshEvents() }
    ) {
        // Every branch scrolls, so the pull gesture reaches SwipeRefresh in each state.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Binding the state to s gives each branch the smart-cast subtype, which carries its
            // message or its items.
            when (val s = state) {
                is EventsViewModel.EventsState.Loading -> EventsShimmerView()
                is EventsViewModel.EventsState.Error -> {
                    // ErrorView expects an exception, so the message is wrapped in one. Retry
                    // calls loadEvents, while the pull gesture calls refreshEvents.
                    ErrorView(error = Exception(s.message), onRetry = { viewModel.loadEvents() })
                }
                is EventsViewModel.EventsState.Success -> {
                    // An empty item list leaves this column with no cards and no message.
                    Column(
                        modifier = Modifier.padding(top = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Cards appear in list order, and each puts its own id into the detail
                        // route; for example, id 42 opens "event_detail/42".
                        s.items.forEach { event ->
                            EventCard(event = event, onClick = { navController.navigate("event_detail/${event.id}") })
                        }
                    }
                }
            }
        }
    }
}

/**
 * One event: its image over a white panel with the title, the start date and the place.
 */
@Composable
private fun EventCard(event: Event, onClick: () -> Unit) {
    // The whole card, image and text panel together, is one tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        // A blank image URL skips the image area entirely, so the text panel starts at the card's
        // top instead of under an empty 180 dp gap.
        if (event.image.isNotBlank()) {
            // The shimmer fills the 180 dp frame until the bitmap arrives. Crop then fills the
            // frame without distortion and trims the overflow.
            CachedAsyncImage(
                url = event.image,
                modifier = Modifier.fillMaxWidth().height(180.dp),
                placeholder = {
                    ShimmerView(modifier = Modifier.fillMaxSize())
                },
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
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(event.title, color = Color(0xFF3C2415), fontSize = 20.sp)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.DateRange, contentDescription = null, modifier = Modifier.size(18.dp), tint = Color(0xFFF9A25E))
                Spacer(Modifier.width(6.dp))
                // The date text comes from the model already formatted; this view does no date
                // handling.
                Text(event.formattedStartDate, color = Color(0xFF3C2415), fontSize = 14.sp)
            }
            // Top alignment plus the icon's 3 dp top padding keep the pin level with the first
            // line when a long place name wraps.
            Row(verticalAlignment = Alignment.Top) {
                Icon(Icons.Filled.Place, contentDescription = null, modifier = Modifier.size(18.dp).padding(top = 3.dp), tint = Color(0xFFF9A25E))
                Spacer(Modifier.width(6.dp))
                Text(event.location, color = Color(0xFF3C2415), fontSize = 14.sp)
            }
        }
    }
}
