/*
 * Draws one tappable subcategory card: a 50.dp icon or a plain tinted square, the title, and a
 * product count when there is one. Tapping the card builds a route from the id, title and icon URL
 * and passes it to the NavController. The title and icon are URL-encoded first so each fits in a
 * single path segment.
 */
package com.dornelin.scenes.features.shop.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.dornelin.domain.models.ProductCategoryChild
import com.dornelin.shared_ui.img.CachedAsyncImage

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun ShopSubCategoryCard(
    subCategory: ProductCategoryChild,
    navController: NavController,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(12.dp))
            .clickable {
                // URLEncoder escapes characters such as slashes, so a title or icon URL cannot
                // split into extra route segments; spaces become plus signs, as in form encoding.
                val name = URLEncoder.encode(subCategory.title, StandardCharsets.UTF_8.toString())
                val icon = URLEncoder.encode(subCategory.icon ?: "", StandardCharsets.UTF_8.toString())
                navController.navigate("products/${subCategory.id}/$name/$icon")
            }
            .padding(8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isNullOrEmpty sends null and empty icons alike to the plain square, so CachedAsyncImage
        // only gets a non-empty URL. A string of spaces still goes to the loader.
        if (!subCategory.icon.isNullOrEmpty()) {
            // The placeholder and the loaded icon share the same 50.dp size, so the card keeps its
            // layout while loading; a failed load keeps the placeholder.
            CachedAsyncImage(
                url = subCategory.icon,
                modifier = Modifier.size(50.dp),
                placeholder = {
                    Box(modifier = Modifier.size(50.dp).background(color = Color(0xFFF9A25E),
                        shape = RoundedCornerShape(12.dp)))
                },
                content = { img: ImageBitmap ->
                    Image(
                        bitmap = img,
                        contentDescription = null,
                        modifier = Modifier.size(50.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            )
        } else {
            // Uses the same size, colour and corner radius as the loading placeholder, so cards
            // with and without icons line up.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .background(Color(0xFFF9A25E), RoundedCornerShape(12.dp))
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Titles longer than two lines are cut off. The card has no fixed height, so cards in one
        // row can differ in height, and the grid aligns them at the top.
        Text(
            text = subCategory.title,
            color = Color(0xFF3C2415),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 2
        )

        // A zero or negative count hides this line. The suffix is fixed text, so a count of 1 uses
        // the same word form as a count of 5.
        if (subCategory.productsCount > 0) {
            Text(
                text = "${subCategory.productsCount} товаров",
                color = Color(0xFF666666),
                fontSize = 12.sp
            )
        }
    }
}
