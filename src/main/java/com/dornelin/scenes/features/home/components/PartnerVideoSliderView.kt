/*
 * Shows a horizontal carousel of partner videos under a bold heading, with a row of page dots
 * below it. One pager state, sized from the list, is shared by the pager and the dots. The page
 * currently shown therefore decides both which player is marked selected and which dot is filled.
 * A tap on a video that has an effective link id builds a route from its link type and passes it
 * to the NavController.
 */
package com.dornelin.scenes.features.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.dornelin.domain.models.PartnerVideo
import com.dornelin.domain.models.VideoLinkType

@Composable
fun PartnerVideoSliderView(
    videos: List<PartnerVideo>,
    navController: NavController,
    modifier: Modifier = Modifier
) {
    // The page count is read through a lambda, so the pager follows the list's size across
    // recompositions; an empty list gives zero pages.
    val pagerState = rememberPagerState(pageCount = { videos.size })

    Column(modifier = modifier) {
        Text(
            text = "ВИДЕО",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color(0xFFFF3B30),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(8.dp))

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(horizontal = 16.dp)
        ) { page ->
            val video = videos[page]
            // isSelected is true only for the page the pager is currently on; with three videos on
            // page 1, only the middle player gets true.
            PartnerVideoPlayerView(
                videoUrl = video.videoUrl,
                overlayTitle = video.overlayTitle,
                isSelected = pagerState.currentPage == page,
                onClick = video.effectiveLinkId?.let { id -> {
                    // The when is used as an expression over VideoLinkType, so it must cover every
                    // enum value; a new value will not compile until a case is added here.
                    val route = when (video.linkType) {
                        VideoLinkType.PARTNER -> "partner_detail/$id"
                        VideoLinkType.NEWS -> "news_detail/$id"
                        VideoLinkType.PROMO -> "promo_detail/$id"
                        VideoLinkType.EVENT -> "event_detail/$id"
                        VideoLinkType.TOUR -> "tour_detail/$id"
                        VideoLinkType.PRODUCT -> "product_detail/$id"
                        VideoLinkType.UNKNOWN -> null
                    }
                    // UNKNOWN yields a null route and the safe call then skips navigation; a NEWS
                    // video with id 42 navigates to "news_detail/42".
                    route?.let { navController.navigate(it) }
                }}
            )
        }

        // Dots appear only for two or more videos, since a single video would show one dot that is
        // always filled.
        if (videos.size > 1) {
            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Each video gets an 8dp circle with 3dp padding around it; the current page's dot
                // is solid, and the others are rings outlined in the same color.
                repeat(videos.size) { index ->
                    val isSelected = pagerState.currentPage == index
                    Box(
                        modifier = Modifier
                            .padding(3.dp)
                            .size(8.dp)
                            .then(
                                if (isSelected) {
                                    Modifier.background(Color(0xFF3C2415), CircleShape)
                                } else {
                                    Modifier
                                        .background(Color.Transparent, CircleShape)
                                        .border(1.dp, Color(0xFF3C2415), CircleShape)
                                }
                            )
                    )
                }
            }
        }
    }
}
