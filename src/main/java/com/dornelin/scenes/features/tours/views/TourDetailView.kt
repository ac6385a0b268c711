/*
 * Shows one tour's detail screen, loading it through a Hilt-provided view model and drawing
 * whichever of three states that model currently exposes. The load is started when the screen
 * first appears and again whenever tourId changes; an error view can also restart it. On success a
 * scrolling column shows the first photo, the title with an optional HOT badge, a list of
 * icon-and-text rows built by InfoRow, and the description rendered as HTML.
 */
package com.dornelin.scenes.features.tours.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.ForkLeft
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.app.AppConfig
import com.dornelin.scenes.features.tours.view_models.TourDetailViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.web.HtmlWebView
import kotlin.text.substringBefore

@Composable
fun TourDetailView(
    navController: NavController,
    tourId: Int
) {
    // hiltViewModel takes the model from the nearest ViewModelStoreOwner, so the same instance and
    // its state survive recomposition.
    val viewModel: TourDetailViewModel = hiltViewModel()
    // Through the by delegate, each read gets the latest value of the model's state flow, and
    // every new emission causes a recomposition.
    val state by viewModel.state.collectAsState()


    // Keyed on tourId, this runs once on first composition and again only when the id changes.
    // Calling loadTour directly in the body would repeat it on every recomposition.
    LaunchedEffect(tourId) { viewModel.loadTour(tourId) }


    // Binding the delegated state to a local val lets each branch smart-cast it, which a delegated
    // property does not allow.
    when (val detailState = state) {
        is TourDetailViewModel.TourDetailState.Loading -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        is TourDetailViewModel.TourDetailState.Error -> {
            // The state carries only a message, so it is wrapped in an Exception for ErrorView.
            // Retry calls loadTour directly because the LaunchedEffect key has not changed and
            // would not fire again.
            ErrorView(
                error = Exception(detailState.message),
                onRetry = { viewModel.loadTour(tourId) }
            )
        }
        is TourDetailViewModel.TourDetailState.Success -> {
            val tour = detailState.tour


            // rememberScrollState keeps the scroll position across recompositions of this branch.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // Фото
                if (tour.photos.isNotEmpty()) {
                    // Only the first photo is shown, and the block is skipped when the list is
                    // empty. The two trailing lambdas are positional, the loading content first
                    // and the loaded bitmap second.
                    CachedAsyncImage(
                        url = tour.photos.first(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(220.dp),
                        {
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator()
                            }
                        },
                        {
                            Image(bitmap = it, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                        }
                    )
                }


                Spacer(modifier = Modifier.height(16.dp))


                // Заголовок и отметка HOT
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title all the width the badge does not use, so a long
                    // title wraps instead of pushing the badge off the row.
                    Text(
                        text = tour.title,
                        fontSize = 24.sp,
                        color = Color(0xFF3C2415),
                        modifier = Modifier.weight(1f)
                    )
                    if (tour.isHot) {
                        // background comes before padding, so the rounded red fill also covers the
                        // padding; in the reverse order the fill would hug the text only.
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


                Spacer(modifier = Modifier.height(12.dp))


                // Основная информация
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // Values are put into the strings as they are, with no number formatting, so a
                    // price of 45000 shows as "от 45000 ₽".
                    InfoRow(Icons.Default.CreditCard, "от ${tour.price} ₽")
                    InfoRow(Icons.Default.Place, "${tour.city.name}, ${tour.city.country.name}")
                    InfoRow(Icons.Default.CalendarToday, "${tour.durationDays} дней")
                    // InfoRow takes a String, so these three fields are passed straight through
                    // with no added label.
                    InfoRow(Icons.Default.Person, tour.peopleCount)
                    InfoRow(Icons.Default.Star, tour.roomType)
                    InfoRow(Icons.Default.ForkLeft, tour.mealType)
                }


                Spacer(modifier = Modifier.height(24.dp))


                // Описание тура
                HtmlWebView(
                    html = tour.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    baseUrl = AppConfig.getApiBaseUrl().substringBefore("/api")
                )

                // Leaves space below the description when the column is scrolled to its end.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}


/**
 * Draws one detail line with the icon at a fixed 18dp. A null contentDescription leaves the icon
 * out of accessibility services, so the text alone carries the meaning.
 */
@Composable
private fun InfoRow(icon: ImageVector, text: String) {
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = Color(0xFFF9A25E)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = text,
            fontSize = 14.sp,
            color = Color(0xFF3C2415)
        )
    }
}
