/*
 * Renders one search result as a clickable row, with an 80 dp thumbnail on the left and a text
 * column on the right. The text column holds a colored type badge, an optional price, a title and
 * a description. The item's SearchItemType drives three private lookups: icon, label text and
 * badge color. Each lookup is a `when` expression over the enum with no `else` branch, so adding
 * an enum value stops compilation until all three handle it.
 */
package com.dornelin.scenes.features.search.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Article
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Flight
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dornelin.domain.models.Search
import com.dornelin.domain.models.SearchItemType
import com.dornelin.shared_ui.img.CachedAsyncImage

/**
 * The whole row calls onClick. Because `clickable` comes before `padding` in the modifier chain,
 * the 16 dp and 12 dp padding is part of the tap area.
 */
@Composable
fun SearchResultRow(
    result: Search,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Top alignment pins the thumbnail and the text column to the row's top edge. The column's
    // weight(1f) gives it all the width left after the 80 dp thumbnail and the 12 dp gap.
    androidx.compose.foundation.layout.Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
        verticalAlignment = androidx.compose.ui.Alignment.Top,
    ) {
        // Изображение или иконка
        if (result.images.isNotEmpty()) {
            // Only the first image is used: a gray 80 dp placeholder while it loads, then the
            // bitmap cropped into the same 80 dp square.
            CachedAsyncImage(
                result.images.first(),
                Modifier.size(80.dp),
                {
                    // The placeholder matches the loaded image's 80 dp size, so the row keeps the
                    // same layout while the image loads.
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .background(Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(8.dp))
                    )
                },
                { img: ImageBitmap ->
                    Image(
                        bitmap = img,
                        contentDescription = null,
                        modifier = Modifier
                            .size(80.dp)
                            .background(Color.Transparent, RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            )
        } else {
            // Иконка, если нет изображения
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .size(80.dp)
                    .background(
                        Color(0xFFF7F5F3),
                        RoundedCornerShape(8.dp)
                    ),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                // Used only when the result has no images. A 32 dp icon, picked by type (for
                // example TOUR gives Flight), sits centered in the 80 dp tile.
                Icon(
                    imageVector = getIconForType(result.type),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = Color(0xFF9D918A)
                )
            }
        }

        // Информация
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(4.dp),
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            // Тип контента
            androidx.compose.foundation.layout.Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                // The background is applied before the padding, so the rounded colored pill covers
                // the label plus 8 dp on each side and 2 dp above and below. The color comes from
                // getColorForType; for example, PROMO paints 0xFFFF6B6B behind white text.
                Text(
                    text = getTypeLabel(result.type),
                    modifier = Modifier
                        .background(
                            getColorForType(result.type),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )

                // Цена, если есть
                result.price?.let { price ->
                    if (price > 0) {
                        // Shown only when price is non-null and strictly greater than zero, so 0
                        // or a negative value leaves the badge alone in the row. SpaceBetween
                        // pushes the price to the right edge, opposite the badge. The text is the
                        // value's default string form followed by a space and the ruble sign.
                        Text(
                            text = "$price ₽",
                            color = Color(0xFF3C2415),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // Заголовок
            Text(
                text = result.title,
                color = Color(0xFF3C2415),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                maxLines = 2
            )

            // Описание
            Text(
                text = result.content,
                color = Color(0xFF9D918A),
                fontSize = 14.sp,
                overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * Maps each SearchItemType to the icon shown when a result has no image.
 */
private fun getIconForType(type: SearchItemType): ImageVector {
    return when (type) {
        SearchItemType.PARTNER -> Icons.Default.Business
        SearchItemType.ADVERTISEMENT -> Icons.Default.Campaign
        SearchItemType.SHOP -> Icons.Default.ShoppingCart
        SearchItemType.PROMO -> Icons.Default.LocalOffer
        SearchItemType.NEWS -> Icons.Default.Article
        SearchItemType.EVENT -> Icons.Default.Event
        SearchItemType.TOUR -> Icons.Default.Flight
        // UNKNOWN gets a generic help icon, so every enum value has something to draw.
        SearchItemType.UNKNOWN -> Icons.Default.Help
    }
}

/**
 * Supplies the badge text for each type. SearchResultRow shows it on top of the color from
 * getColorForType.
 */
private fun getTypeLabel(type: SearchItemType): String {
    return when (type) {
        SearchItemType.PARTNER -> "Партнер"
        SearchItemType.ADVERTISEMENT -> "Объявление"
        SearchItemType.SHOP -> "Товар"
        SearchItemType.PROMO -> "Акция"
        SearchItemType.NEWS -> "Новость"
        SearchItemType.EVENT -> "Событие"
        SearchItemType.TOUR -> "Путешествие"
        // UNKNOWN gets a catch-all label rather than an empty badge.
        SearchItemType.UNKNOWN -> "Другое"
    }
}

/**
 * Supplies the badge background color for each type. The colors are opaque ARGB values, and
 * SearchResultRow draws white text on them.
 */
private fun getColorForType(type: SearchItemType): Color {
    return when (type) {
        SearchItemType.PARTNER -> Color(0xFF4A90E2)
        SearchItemType.ADVERTISEMENT -> Color(0xFFF5A623)
        SearchItemType.SHOP -> Color(0xFF7ED321)
        SearchItemType.PROMO -> Color(0xFFFF6B6B)
        SearchItemType.NEWS -> Color(0xFF9013FE)
        SearchItemType.EVENT -> Color(0xFF50E3C2)
        SearchItemType.TOUR -> Color(0xFF00BFFF)
        // UNKNOWN uses a neutral gray, so unclassified results still get a visible badge.
        SearchItemType.UNKNOWN -> Color(0xFF9B9B9B)
    }
}
