/*
 * Renders a paged horizontal carousel of news and promo cards, two to a page, with a row of page
 * dots below it. ContentSliderView splits the item list into pages and tells the caller the
 * current page through onPageChanged, so the caller can pass it back later as savedPage. It hands
 * each item to ContentCardView. That card turns news or promo data into a label, colour, image and
 * date, and navigates to a detail route by id when tapped.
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.navigation.sfProMedium

@Composable
fun ContentSliderView(
    navController: NavController,
    items: List<ContentItemUiModel>,
    modifier: Modifier = Modifier,
    savedPage: Int = 0,
    onPageChanged: (Int) -> Unit = {}
) {
    // Two cards per page
    val pageCount = (items.size + 1) / 2
    // Page count rounds up. For example, 5 items give (5 + 1) / 2 = 3 pages, and the last page
    // holds one card. An empty list gives 0 pages.
    val pagerState = rememberPagerState(initialPage = savedPage, pageCount = { pageCount })

    // Keyed on currentPage, so the effect runs on first composition and again after every page
    // change. The caller therefore first receives the starting page, which is savedPage.
    LaunchedEffect(pagerState.currentPage) {
        onPageChanged(pagerState.currentPage)
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(state = pagerState, modifier = Modifier.height(220.dp)) { page ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Page p shows items 2p and 2p + 1. Since page < pageCount, firstIndex is always a
                // valid index. With 5 items, page 2 gets index 4 and no second item.
                val firstIndex = page * 2
                val secondIndex = firstIndex + 1

                ContentCardView(items[firstIndex], navController, modifier = Modifier.weight(1f))
                if (secondIndex < items.size) {
                    ContentCardView(items[secondIndex], navController, modifier = Modifier.weight(1f))
                } else {
                    // The empty weighted spacer keeps a lone last card at half width instead of
                    // stretching it across the row.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

        Spacer(modifier = Modifier.height(1.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // One dot per page. The current page's dot is filled, and the others are rings
            // outlined in the same colour. When there are no items, no dots are drawn.
            repeat(pageCount) { index ->
                Box(
                    modifier = Modifier
                        .padding(3.dp)
                        .size(8.dp)
                        .then(
                            if (pagerState.currentPage == index) Modifier.background(
                                Color(0xFF3C2415),
                                CircleShape
                            ) else Modifier
                                .background(Color.Transparent, CircleShape)
                                .border(1.dp, Color(0xFF3C2415), CircleShape)
                        )
                )
            }
        }
    }
}


@Composable
private fun ContentCardView(
    model: ContentItemUiModel,
    controller: NavController,
    modifier: Modifier = Modifier
) {
    // The when has no else branch, so it must cover every item type. A new type needs a branch
    // here and in the click handler below. News shows its formatted date, while a promo shows its
    // formatted date range.
    val (title, image, label, labelColor, date) = when (model) {
        is ContentItemUiModel.NewsItem -> Tuple5(
            model.news.title,
            model.news.image,
            "НОВОСТИ",
            Color(0xFFFF3B30),
            model.news.formattedDate
        )
        is ContentItemUiModel.PromoItem -> Tuple5(
            model.promo.title,
            model.promo.image,
            "АКЦИЯ",
            Color(0xFF63B662),
            model.promo.formattedPromoRange
        )
    }

    // Modifier order matters here. The shadow comes before the clip so it is drawn outside the
    // rounded bounds. The clickable comes after the clip so its touch feedback stays inside the
    // rounded corners. The bottom padding comes last, so that strip is still white and still
    // clickable.
    Column(
        modifier = modifier
            .height(200.dp)
            .shadow(4.dp, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .clickable {
                // Each route is a fixed prefix followed by the item's id, for example
                // "news_detail/42".
                when (model) {
                    is ContentItemUiModel.NewsItem -> controller.navigate("news_detail/${model.news.id}")
                    is ContentItemUiModel.PromoItem -> controller.navigate("promo_detail/${model.promo.id}")
                }
            }
            .padding(bottom = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The two lambdas are passed by position after the modifier. The first draws a translucent
        // grey box over the 110 dp image area, and the second draws the received ImageBitmap.
        CachedAsyncImage(
            url = image,
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp),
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

        // A tinted strip with the type label on the left and the date on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFE1BA))
                .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = label,
                color = labelColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer takes all the free width, which pushes the date to the right
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = date,
                color = Color(0xFF3C2415),
                fontSize = 12.sp
            )
        }

        // The title is capped at two lines and ends in an ellipsis, so with a 20 sp line height it
        // takes at most about 40 sp of the fixed 200 dp card.
        Text(
            text = title,
            color = Color(0xFF3C2415),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = sfProMedium,
            letterSpacing = (-0.5).sp,
            lineHeight = 20.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 3.dp)
                .fillMaxWidth()
        )
    }
}
