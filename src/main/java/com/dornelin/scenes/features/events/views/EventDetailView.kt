/*
 * Renders the detail screen for one event from the state flow of a Hilt-provided
 * EventDetailViewModel. A load is requested for the given id, and the collected state picks what
 * is drawn: a centred spinner while loading, an ErrorView whose retry repeats the same load, or a
 * scrolling column with the event content. The content column holds an optional banner image sized
 * to the screen width, the title, date and location rows, and the event's HTML body.
 */
package com.dornelin.scenes.features.events.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.app.AppConfig
import com.dornelin.scenes.features.events.view_models.EventDetailViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.web.HtmlWebView

@Composable
fun EventDetailView(navController: NavController, eventId: Int) {
    val viewModel = hiltViewModel<EventDetailViewModel>()
    val state by viewModel.state.collectAsState()

    // Keyed on eventId, so the load runs on first composition and again only when the id changes,
    // not on every recomposition.
    LaunchedEffect(eventId) { viewModel.loadEvent(eventId) }

    // Copying the delegated state into a local lets the branches smart-cast it to read message and
    // event.
    when (val s = state) {
        is EventDetailViewModel.EventDetailState.Loading -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        is EventDetailViewModel.EventDetailState.Error -> {
            // ErrorView takes an exception, so the message string is wrapped; retry calls
            // loadEvent with the same id.
            ErrorView(error = Exception(s.message)) { viewModel.loadEvent(eventId) }
        }
        is EventDetailViewModel.EventDetailState.Success -> {
            val event = s.event
            // The whole column scrolls, including the web view, so long HTML bodies scroll with
            // the header.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // A blank image URL drops the image block entirely, and the column then starts
                // with the 16 dp spacer.
                if (event.image.isNotBlank()) {
                    // Scale the image height to the screen width, keeping its aspect ratio
                    val screenWidth = LocalConfiguration.current.screenWidthDp
                    // For example, a 1200 by 800 image on a 400 dp wide screen gets about 266 dp;
                    // a zero or negative width skips the division and uses 220 dp.
                    val aspectHeight = if (event.imageWidth > 0) (event.imageHeight * screenWidth / event.imageWidth).dp else 220.dp
                    CachedAsyncImage(
                        url = event.image,
                        modifier = Modifier.fillMaxWidth().height(aspectHeight),
                        {
                            // Placeholder shown inside the sized image area while the image is
                            // loading.
                            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                        },
                        {
                            // Crop fills the box; with the aspect-derived height little is cut,
                            // but the 220 dp fallback may crop.
                            Image(bitmap = it, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                        }
                    )
                }

                Spacer(Modifier.height(16.dp))

                Text(
                    event.title,
                    color = Color(0xFF3C2415),
                    fontSize = 28.sp,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )

                Spacer(Modifier.height(12.dp))

                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Filled.DateRange, contentDescription = null, modifier = Modifier.size(18.dp), tint = Color(0xFFF9A25E))
                        Spacer(Modifier.width(6.dp))
                        Text(event.formattedStartDate, color = Color(0xFF3C2415), fontSize = 14.sp)
                    }
                    Spacer(Modifier.height(4.dp))
                    Row(verticalAlignment = Alignment.Top) {
                        // The row aligns to the top, so the 3 dp top padding lines the icon up
                        // with the first line of a location that wraps.
                        Icon(Icons.Filled.Place, contentDescription = null, modifier = Modifier.size(18.dp).padding(top = 3.dp), tint = Color(0xFFF9A25E))
                        Spacer(Modifier.width(6.dp))
                        Text(event.location, color = Color(0xFF3C2415), fontSize = 14.sp)
                    }
                }

                Spacer(Modifier.height(24.dp))

                HtmlWebView(
                    html = event.content,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    baseUrl = AppConfig.getApiBaseUrl().substringBefore("/api")
                )

                Spacer(Modifier.height(24.dp))
            }
        }
        else -> {}
    }
}
