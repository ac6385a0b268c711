/*
 * Renders one product as a tappable list row: a square 80 dp thumbnail from the product's first
 * image URL on the left, then its title and price in a column that takes the remaining width.
 * Tapping anywhere on the row navigates the given NavController to that product's detail route. A
 * product with no images gets no thumbnail and no reserved space.
 */
package com.dornelin.scenes.features.shop.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.dornelin.domain.models.Product
import com.dornelin.services.logger.Logger
import com.dornelin.shared_ui.img.CachedAsyncImage

/**
 * Product row view for list layout
 * 
 * Горизонтальная компоновка: изображение слева, текст справа
 */
@Composable
fun ProductRowView(
    product: Product,
    navController: NavController,
    modifier: Modifier = Modifier
) {
    // Clickable comes before padding, so the vertical padding is part of the tap area; the route
    // is built from the id, e.g. id 42 gives product_detail/42.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { navController.navigate("product_detail/${product.id}") }
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Product image - фиксированный размер, квадратный формат
        val imageUrl = product.images.firstOrNull() ?: ""
        // Runs on every composition of this row, not once per product, so scrolling a long list
        // repeats this log line.
        Logger.d("🖼️ ProductRowView: Product '${product.title}' has ${product.images.size} images. First image URL: '$imageUrl'", "ProductRowView")
        // An empty URL skips the image and its box entirely, so the text then starts 12 dp from
        // the row's edge instead of after the thumbnail.
        if (imageUrl.isNotEmpty()) {
            CachedAsyncImage(
                url = imageUrl,
                modifier = Modifier
                    .size(80.dp)
                    .background(Color.LightGray.copy(alpha = 0.3f)),
                {
                    // This first lambda only reserves an empty 80 dp square, so the row keeps its
                    // layout before the bitmap arrives.
                    Box(modifier = Modifier.size(80.dp))
                },
                {
                    // The loaded image fills the same 80 dp, cropped to the square.
                    Image(bitmap = it, contentDescription = null, modifier = Modifier.size(80.dp), contentScale = ContentScale.Crop)
                }
            )
        }
        
        // The gap is always added, even when no thumbnail was drawn.
        Spacer(modifier = Modifier.width(12.dp))
        
        // Content - заголовок и цена
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Long titles are cut to two lines and end with an ellipsis, which keeps row heights
            // bounded.
            Text(
                text = product.title,
                fontSize = 16.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                color = Color(0xFF3C2415),
                maxLines = 2,
                overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis
            )
            
            Spacer(modifier = Modifier.height(4.dp))
            
            // The price is inserted with its default string form and no number formatting,
            // followed by the ruble sign.
            Text(
                text = "${product.price} ₽",
                fontSize = 14.sp,
                color = Color(0xFF3C2415)
            )
        }
    }
}
