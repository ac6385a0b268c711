/*
 * Builds the news tab as one swipe-to-refresh screen fed by three Hilt view models: news, partners
 * and partner videos. Each model's state flow is collected as Compose state. The news and partners
 * states choose one of three layouts: shimmer placeholders, an error view, or the loaded content.
 * The video state is only read inside the content layout, where it gets its own placeholder, so it
 * never blocks or replaces the other sections. Pager positions are not kept here; the caller
 * passes saved pages in and receives page changes through callbacks.
 */
package com.dornelin.scenes.features.news.views

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.dornelin.domain.models.News
import com.dornelin.domain.models.Promo
import com.dornelin.scenes.features.home.components.ContentItemUiModel
import com.dornelin.scenes.features.home.components.ContentSliderView
import com.dornelin.scenes.features.home.components.PartnerVideoShimmerView
import com.dornelin.scenes.features.home.components.PartnerVideoSliderView
import com.dornelin.scenes.features.home.components.PartnersSliderView
import com.dornelin.scenes.features.home.view_models.PartnerVideoViewModel
import com.dornelin.scenes.features.news.view_models.NewsViewModel
import com.dornelin.scenes.features.partners.view_models.PartnersViewModel
import com.dornelin.shared_ui.buttons.SharedExternalButton
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.shimmer.ContentShimmerView
import com.dornelin.shared_ui.shimmer.PartnersShimmerView
import kotlinx.coroutines.launch

/**
 * savedPage and onPageChanged go to the content slider, and the partners pair goes to the partners
 * slider. With the defaults, each slider starts at page 0 and its changes are dropped.
 */
@Composable
fun NewsTabView(
    navController: NavController,
    savedPage: Int = 0,
    onPageChanged: (Int) -> Unit = {},
    partnersSavedPage: Int = 0,
    onPartnersPageChanged: (Int) -> Unit = {}
) {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses the same three models rather than creating new ones.
    val viewModel: NewsViewModel = hiltViewModel()
    val partnersViewModel: PartnersViewModel = hiltViewModel()
    val partnerVideoViewModel: PartnerVideoViewModel = hiltViewModel()
    // Because these are delegated properties, every new emission recomposes the screen. It also
    // means the state checks below cannot smart cast, so the explicit casts are required.
    val state by viewModel.state.collectAsState()
    val partnersState by partnersViewModel.state.collectAsState()
    val videoState by partnerVideoViewModel.state.collectAsState()

    val scope = rememberCoroutineScope()
    // This flag exists only in the composable and drives the pull indicator. It is remembered so
    // it keeps its value across recompositions, and it is separate from the view models' own
    // Loading states.
    var isRefreshing by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // The screen counts as loading while either news or partners is loading. Video loading is not
    // part of this check, so the content can appear while videos are still loading.
    val isLoading = (state is NewsViewModel.NewsState.Loading) || (partnersState is PartnersViewModel.PartnersState.Loading)
    // The news error takes precedence. If news fails with "timeout" and partners fails with
    // "offline", only "timeout" is shown. A partners error surfaces only when news is not in its
    // Error state.
    val errorMessage = (state as? NewsViewModel.NewsState.Error)?.message
        ?: (partnersState as? PartnersViewModel.PartnersState.Error)?.message

    // The indicator follows isRefreshing, not the view model states.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing),
        onRefresh = {
            isRefreshing = true
            scope.launch {
                // The three reloads are called in order inside one coroutine. isRefreshing is
                // cleared only after all three calls return, so how long the spinner stays depends
                // on whether these calls wait for their loads to finish.
                viewModel.loadNews()
                partnersViewModel.loadLastPartners()
                partnerVideoViewModel.fetchVideos()
                isRefreshing = false
            }
        }
    ) {
        // Branch order matters because the first match wins. If news is Loading and partners is
        // Error, the shimmer is shown and the error stays hidden until loading ends.
        when {
            isLoading -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The placeholders follow the same order as the content layout: content
                    // slider, partners, then videos.
                    ContentShimmerView()
                    Spacer(modifier = Modifier.height(25.dp))
                    PartnersShimmerView()
                    Spacer(modifier = Modifier.height(25.dp))
                    PartnerVideoShimmerView()
                    Spacer(modifier = Modifier.height(25.dp))
                    // The loading and content layouts both include the two external link buttons.
                    // The error layout does not.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Each button builds an ACTION_VIEW intent for its URI and starts it from
                        // the composition's context. The two weight(1f) modifiers split the row
                        // width equally.
                        SharedExternalButton(
                            title = "Telegram",
                            onClick = { val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://channel.example/telegram")); context.startActivity(intent) },
                            modifier = Modifier.weight(1f),
                        )
                        SharedExternalButton(
                            title = "Crypto",
                            onClick = { val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://channel.example/crypto")); context.startActivity(intent) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
            // This branch is reached only when neither news nor partners is loading and one of
            // them has an error message.
            errorMessage != null -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The message is wrapped in an Exception because ErrorView takes a throwable,
                    // not a string. Only the text survives; the original cause and type are not
                    // carried over.
                    // Retry reloads all three sources, even when only one of them failed.
                    ErrorView(
                        error = Exception(errorMessage),
                        onRetry = {
                            viewModel.loadNews()
                            partnersViewModel.loadLastPartners()
                            partnerVideoViewModel.fetchVideos()
                        }
                    )
                }
            }
            else -> {
                // Every section below renders only when its own state is Success and has items.
                // Any other state drops that section silently, so the page can show some sections
                // and not others.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    // Items keep their original order. Each field is copied into a News or Promo
                    // model according to its type string. For types [news, promo, event], the
                    // result is [NewsItem, PromoItem].
                    if (state is NewsViewModel.NewsState.Success) {
                        // Merged content of unknown type is skipped
                        val currentItems = (state as NewsViewModel.NewsState.Success).items.mapNotNull { item ->
                            when (item.type) {
                                "news" -> ContentItemUiModel.NewsItem(
                                    News(
                                        id = item.id,
                                        title = item.title,
                                        image = item.image,
                                        content = item.content,
                                        contentMarkdown = item.contentMarkdown,
                                        imageWidth = item.imageWidth,
                                        imageHeight = item.imageHeight,
                                        formattedDate = item.formattedDate
                                    )
                                )
                                "promo" -> ContentItemUiModel.PromoItem(
                                    Promo(
                                        id = item.id,
                                        title = item.title,
                                        image = item.image,
                                        content = item.content,
                                        contentMarkdown = item.contentMarkdown,
                                        promoStart = item.promoStart,
                                        promoEnd = item.promoEnd,
                                        imageWidth = item.imageWidth,
                                        imageHeight = item.imageHeight,
                                        formattedPromoRange = item.formattedPromoRange
                                    )
                                )
                                else -> null
                            }
                        }
                        // If every item was filtered out or the list was empty, both the slider
                        // and its trailing spacer are left out.
                        if (currentItems.isNotEmpty()) {
                            ContentSliderView(
                                navController = navController,
                                items = currentItems,
                                savedPage = savedPage,
                                onPageChanged = onPageChanged
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                    if (partnersState is PartnersViewModel.PartnersState.Success) {
                        // The cast repeats the check above because partnersState is a delegated
                        // property and cannot be smart cast.
                        val currentPartners = (partnersState as PartnersViewModel.PartnersState.Success).items
                        if (currentPartners.isNotEmpty()) {
                            // Unlike the content slider, no spacer follows the partners slider.
                            // The gap below it comes from the spacer at the start of the video
                            // branch.
                            PartnersSliderView(
                                navController = navController,
                                partners = currentPartners,
                                savedPage = partnersSavedPage,
                                onPageChanged = onPartnersPageChanged
                            )
                        }
                    }
                    // Video state gets its own switch. Loading shows an inline shimmer and Success
                    // shows the slider. Any other state renders nothing, so a video failure never
                    // leads to the error layout.
                    when (videoState) {
                        is PartnerVideoViewModel.PartnerVideoState.Loading -> {
                            Spacer(modifier = Modifier.height(16.dp))
                            PartnerVideoShimmerView()
                        }
                        is PartnerVideoViewModel.PartnerVideoState.Success -> {
                            val videos = (videoState as PartnerVideoViewModel.PartnerVideoState.Success).videos
                            Spacer(modifier = Modifier.height(16.dp))
                            // Unlike the other two sliders, this one gets no saved page or page
                            // callback from the caller.
                            PartnerVideoSliderView(
                                videos = videos,
                                navController = navController
                            )
                        }
                        else -> {}
                    }
                    // This spacer is always present, even when every section above was omitted, so
                    // the buttons keep their gap from the top.
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // These buttons repeat the ones in the loading layout, with the same
                        // titles and URIs, so they stay in the same place when loading ends.
                        SharedExternalButton(
                            title = "Telegram",
                            onClick = { val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://channel.example/telegram")); context.startActivity(intent) },
                            modifier = Modifier.weight(1f),
                        )
                        SharedExternalButton(
                            title = "Crypto",
                            onClick = { val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://channel.example/crypto")); context.startActivity(intent) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }
    }
}
