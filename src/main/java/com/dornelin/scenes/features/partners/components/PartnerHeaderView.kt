/*
 * Lays out a partner's header as a top-aligned row: a fixed 72 dp logo slot on the left and a text
 * column that takes the rest of the width. It reads everything from the Partner argument and keeps
 * no state, so what it shows changes only when the caller passes another Partner. The placeholder
 * lambda is a faint grey box of the same 72 dp size, and the content lambda draws the bitmap it is
 * handed.
 */
package com.dornelin.scenes.features.partners.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornelin.domain.models.Partner
import com.dornelin.shared_ui.img.CachedAsyncImage

/**
 * The partner's logo beside its category, city, address, card discount and whether it is open now.
 */
@Composable
fun PartnerHeaderView(partner: Partner) {
    // Top alignment keeps the logo level with the first text line when the column grows taller
    // than 72 dp.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        CachedAsyncImage(
            url = partner.logo,
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(10.dp)),
            placeholder = {
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .background(Color.Gray.copy(alpha = 0.3f))
                )
            }
        ) {
            // Crop scales the bitmap to cover the whole 72 dp square and cuts off the overflow, so
            // a 200×100 px logo loses its sides instead of leaving bars; the title serves as the
            // accessibility label.
            Image(
                bitmap = it,
                contentDescription = partner.title,
                modifier = Modifier.size(72.dp),
                contentScale = ContentScale.Crop
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        // Weight 1 gives the column the width left after the 72 dp logo and the 16 dp gap, so long
        // texts wrap inside it.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = partner.category.name,
                color = Color.Gray,
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = partner.city.name,
                color = Color(0xFF3C2415),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // A blank address, whether empty or whitespace only, adds no line, and the 8 dp spacer
            // below still follows the city.
            if (partner.address.isNotBlank()) {
                Text(
                    text = partner.address,
                    color = Color(0xFF3C2415),
                    fontSize = 14.sp
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = partner.discountText,
                color = Color(0xFFEF4135),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(4.dp))
            // One flag picks both the label and its colour, so the two cannot disagree; the closed
            // state uses the same grey as the category.
            Text(
                text = if (partner.isOpen) "Открыто сейчас" else "Сейчас закрыто",
                color = if (partner.isOpen) Color(0xFF34A853) else Color.Gray,
                fontSize = 14.sp
            )
        }
    }
}
