/*
 * Shows a partner picked on the map as an elevated card row: logo on the left, a text column in
 * the middle and a close button on the right. Tapping the card navigates to the partner's detail
 * route by id, while the close button only calls the caller's onClose.
 */
package com.dornelin.scenes.features.map.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dornelin.domain.models.Partner
import com.dornelin.shared_ui.img.CachedAsyncImage

/**
 * Card of the partner picked on the map: logo, title, category, discount and address. A tap on the
 * card opens the partner's detail; the cross calls onClose.
 */
@Composable
fun PartnerMapPreview(
    partner: Partner,
    navController: NavController,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable follows the bottom padding, so the 16 dp gap under the card takes no taps. Partner
    // id 7, for example, opens "partner_detail/7".
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .clickable { navController.navigate("partner_detail/${partner.id}") },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 6.dp
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The empty 56 dp box holds the logo's place while it loads, so the text column does
            // not shift when the bitmap appears.
            CachedAsyncImage(
                url = partner.logo,
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(8.dp)),
                placeholder = {
                    Box(modifier = Modifier.size(56.dp))
                }
            ) {
                // The partner title serves as the logo's content description for screen readers.
                Image(
                    bitmap = it,
                    contentDescription = partner.title,
                    modifier = Modifier.size(56.dp),
                    contentScale = ContentScale.Crop
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives the text column all the width left after the logo, the spacer and
            // the 32 dp close button. Long titles therefore wrap instead of pushing the button out
            // of the row.
            Column(modifier = Modifier.weight(1f)) {
                // Titles are capped at two lines, and with the default overflow any further text
                // is clipped.
                Text(
                    text = partner.title,
                    color = Color(0xFF3C2415),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = partner.category.name,
                    color = Color.Gray,
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = partner.discountText,
                    color = Color(0xFFEF4135),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // A blank address drops both its spacer and its text, leaving no empty gap under
                // the discount.
                if (partner.address.isNotBlank()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = partner.address,
                        color = Color(0xFF3C2415),
                        fontSize = 13.sp
                    )
                }
            }

            // The button handles its own tap before the card's clickable sees it, so closing does
            // not also open the detail.
            IconButton(
                onClick = onClose,
                modifier = Modifier.size(32.dp)
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Закрыть",
                    tint = Color(0xFF3C2415)
                )
            }
        }
    }
}
