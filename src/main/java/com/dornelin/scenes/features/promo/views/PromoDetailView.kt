/*
 * Renders the detail screen for one promo from the state exposed by a Hilt-provided view model.
 * The composable collects that state and asks the view model to load the given id. It then draws
 * one of three layouts: a centred spinner while loading, an error view whose retry reloads the
 * same id, or a scrollable column. The column holds an optional image sized to the screen width,
 * the title, an optional date range and the HTML body. Loading is requested again only when the id
 * changes or the user retries.
 */
package com.dornelin.scenes.features.promo.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.dornelin.scenes.features.promo.view_models.PromoDetailViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.web.HtmlWebView

@Composable
fun PromoDetailView(
    navController: NavController,
    promoId: Int
) {
    val viewModel: PromoDetailViewModel = hiltViewModel()
    // collectAsState subscribes to the flow, so each new state value recomposes this function and
    // picks the branch below.
    val state by viewModel.state.collectAsState()

    // Keying the effect on promoId means the load runs on first composition and again only for a
    // new id. Recompositions caused by state updates do not restart it, which would otherwise
    // loop.
    LaunchedEffect(promoId) {
        viewModel.loadPromo(promoId)
    }

    // Binding the delegated state to the local s lets the branches smart-cast and read message or
    // promo. Any state other than the three handled draws nothing.
    when (val s = state) {
        is PromoDetailViewModel.PromoDetailState.Loading -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }

        is PromoDetailViewModel.PromoDetailState.Error -> {
            // ErrorView expects an exception, so the message string is wrapped. Retry calls
            // loadPromo directly, because the LaunchedEffect would not fire again for the same id.
            ErrorView(
                error = Exception(s.message),
                onRetry = { viewModel.loadPromo(promoId) }
            )
        }

        is PromoDetailViewModel.PromoDetailState.Success -> {
            val promo = s.promo

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A blank image URL drops the whole image slot rather than leaving an empty 220 dp
                // gap.
                if (promo.image.isNotBlank()) {
                    // 220 dp is the fallback whenever imageWidth is zero or negative. The width
                    // check below also keeps the division from dividing by zero.
                    var imageHeight = 220.dp
                    val screenWidth = LocalConfiguration.current.screenWidthDp

                    // Scale the image height to the screen width, keeping the aspect ratio
                    if (promo.imageWidth > 0) {
                        // Multiplying before dividing keeps precision. For example, a 1200 by 600
                        // image on a 360 dp screen gives 600 * 360 / 1200 = 180 dp.
                        imageHeight = (promo.imageHeight * screenWidth / promo.imageWidth).dp
                    }

                    CachedAsyncImage(
                        url = promo.image,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(imageHeight),
                        {
                            // The spinner fills the fixed-height slot, so the layout does not jump
                            // when the bitmap arrives.
                            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator()
                            }
                        },
                        { img ->
                            // The loaded image fills the computed height, cropped to the slot.
                            Image(
                                bitmap = img,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = promo.title,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    fontSize = 28.sp,
                    color = Color(0xFF3C2415)
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The label and range row only appears when a formatted range exists.
                if (promo.formattedPromoRange.isNotBlank()) {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Срок акции:",
                            color = Color(0xFF9D918A),
                            fontSize = 16.sp
                        )

                        Spacer(modifier = Modifier.width(6.dp))

                        Text(
                            text = promo.formattedPromoRange,
                            color = Color(0xFFEF4135),
                            fontSize = 16.sp
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                HtmlWebView(
                    html = promo.content,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    baseUrl = AppConfig.getApiBaseUrl().substringBefore("/api")
                )

                // This spacer leaves room below the HTML at the end of the scrolled column.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        else -> Unit
    }
}
