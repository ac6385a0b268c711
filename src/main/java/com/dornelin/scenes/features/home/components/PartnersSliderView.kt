/*
 * Renders a partner carousel made of a red heading, a horizontal pager of tappable cards, and a
 * row of page dots. The pager state starts at savedPage and reports each new current page through
 * onPageChanged, so a caller can store it and pass it back to restore the position. Tapping a card
 * navigates to a route built from that partner's id, and each card shows a cropped image above the
 * partner's title and discount text.
 */
package com.dornelin.scenes.features.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.dornelin.domain.models.Partner
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.navigation.sfProMedium

@Composable
fun PartnersSliderView(
    navController: NavController,
    partners: List<Partner>,
    modifier: Modifier = Modifier,
    savedPage: Int = 0,
    onPageChanged: (Int) -> Unit = {}
) {
    // The page count lambda reads partners.size on every use, so the pager follows changes to the
    // list, and an empty list gives zero pages and no dots. initialPage is only read when the
    // state is first created, so later changes to savedPage do not move the pager.
    val pagerState = rememberPagerState(initialPage = savedPage) { partners.size }

    // Keying the effect on currentPage restarts it on every page change, and it also runs once on
    // first composition with the starting page. currentPage flips once a swipe passes the halfway
    // point, so a fast swipe from page 0 to page 2 can report 1 and then 2.
    LaunchedEffect(pagerState.currentPage) {
        onPageChanged(pagerState.currentPage)
    }
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Title
        Text(
            text = "НОВЫЕ ПАРТНЁРЫ",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color(0xFFFF3B30),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(Modifier.height(8.dp))

        // Carousel
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.height(260.dp)
        ) { page ->
            PartnerCardView(partner = partners[page]) {
                // The route is built from the tapped partner's id, so id 42 gives
                // "partner_detail/42". This string must match a destination registered with the
                // NavController, or navigate fails.
                navController.navigate(
                    "partner_detail/${partners[page].id}"
                )
            }
        }

        Spacer(Modifier.height(8.dp))

        // Dots Indicator
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // There is one dot per partner, drawn filled for the current page and outlined
            // otherwise. With three partners on page 1, the dots read hollow, filled, hollow.
            repeat(partners.size) { index ->
                Box(
                    modifier = Modifier
                        .padding(3.dp)
                        .size(8.dp)
                        .then(
                            if (pagerState.currentPage == index)
                                Modifier.background(Color(0xFF3C2515), CircleShape)
                            else
                                Modifier
                                    .background(Color.Transparent, CircleShape)
                                    .border(1.dp, Color(0xFF3C2515), CircleShape)
                        )
                )
            }
        }
    }
}

@Composable
private fun PartnerCardView(partner: Partner, onClick: () -> Unit) {
    // Padding comes before clickable, so the 16dp side margins are not tappable. The shadow is
    // applied before the clip so it still draws outside the rounded corners, and the white
    // background comes after the clip so the fill is rounded.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable { onClick() }
            .shadow(4.dp, RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The no-argument lambda supplies a translucent gray box filling the 180dp slot. The
        // bitmap lambda draws the loaded image.
        CachedAsyncImage(
            partner.image,
            Modifier
                .fillMaxWidth()
                .height(180.dp),
            {
                Box(
                    modifier = Modifier.fillMaxSize().background(Color.Gray.copy(alpha = 0.3F))
                )
            },
            { img: ImageBitmap ->
                // Draws the bitmap cropped to fill the available space
                Image(
                    bitmap = img,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // maxLines = 1 with the default overflow clips long titles at one line.
            Text(
                partner.title,
                color = Color(0xFF3C2515),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = sfProMedium,
                maxLines = 1,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                partner.discountText,
                color = Color(0xFF3C2515),
                fontSize = 14.sp,
                maxLines = 1
            )
        }
    }
}
