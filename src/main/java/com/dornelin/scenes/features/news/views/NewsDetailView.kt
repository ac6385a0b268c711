/*
 * Shows one news article by collecting the detail view model's state and drawing a spinner, an
 * error view with retry, or the loaded article. Loading starts from an effect keyed on the article
 * id. The article scrolls as one column: an optional header image, the title, then the HTML body
 * in a web view whose base URL comes from the configured API address.
 */
package com.dornelin.scenes.features.news.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.app.AppConfig
import com.dornelin.scenes.features.news.view_models.NewsDetailViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.web.HtmlWebView
import androidx.compose.runtime.collectAsState

@Composable
fun NewsDetailView(navController: NavController, newsId: Int) {
    val viewModel: NewsDetailViewModel = hiltViewModel()
    // Reading the state through the delegate recomposes this view whenever the view model emits a
    // new state.
    val state by viewModel.state.collectAsState()

    // Keyed on newsId, so the load runs on first composition and again only when the id changes,
    // not on every recomposition.
    LaunchedEffect(newsId) { viewModel.loadNews(newsId) }

    // Binding the state to s lets each branch smart-cast it, which the delegated property itself
    // does not allow.
    when (val s = state) {
        is NewsDetailViewModel.NewsDetailState.Loading -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        is NewsDetailViewModel.NewsDetailState.Error -> {
            // ErrorView takes an exception, so the message is wrapped in one; retry reloads the
            // same id.
            ErrorView(
                error = Exception(s.message),
                onRetry = { viewModel.loadNews(newsId) }
            )
        }
        is NewsDetailViewModel.NewsDetailState.Success -> {
            val newsItem = s.news
            
            // Parse the API URL to extract the site base
            val siteBase = AppConfig.getApiBaseUrl().substringBefore("/api")

            // The whole column scrolls, including the web view, so the title and image scroll away
            // with the body.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // A blank image URL skips the image slot entirely, leaving only the spacer above
                // the title.
                if (newsItem.image.isNotBlank()) {
                    // The last lambda receives the loaded bitmap, which is cropped to fill the
                    // fixed 220 dp band.
                    CachedAsyncImage(
                        url = newsItem.image,
                        modifier = Modifier.fillMaxWidth().height(220.dp),
                        // Fills the slot with translucent gray while the image is unavailable.
                        @Composable {
                            androidx.compose.foundation.layout.Box(
                                modifier = androidx.compose.ui.Modifier
                                    .fillMaxSize()
                                    .background(Color.Gray.copy(alpha = 0.3f))
                            )
                        },
                        @Composable { img ->
                            Image(
                                bitmap = img,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    )
                }
                Spacer(Modifier.height(16.dp))
                Text(
                    newsItem.title, fontSize = 28.sp,
                    color = Color(0xFF3C2415),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                Spacer(Modifier.height(24.dp))
                // The site base is passed as the base URL for the HTML content.
                HtmlWebView(
                    html = newsItem.content,
                    baseUrl = siteBase,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                )
                Spacer(Modifier.height(24.dp))
            }
        }
        else -> {}
    }
}
