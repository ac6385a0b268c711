/*
 * Renders one tappable tile for a partner category: an elevated white card with the category's
 * icon, loaded from its URL, above its name. The caller's modifier comes first in the chain, and
 * taps anywhere on the card go to onClick. A person icon fills the icon slot until the image is
 * ready.
 */
package com.dornelin.scenes.features.partners.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dornelin.domain.models.PartnerCategory
import com.dornelin.shared_ui.img.CachedAsyncImage

@Composable
fun PartnerCategoryGridButton(
    category: PartnerCategory,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The padding comes before clickable and before Surface draws its background, so it acts as an
    // outer margin. Of the 120dp height, the visible and tappable card is 104dp tall and 16dp
    // narrower than its slot.
    Surface(
        modifier = modifier
            .height(120.dp)
            .fillMaxWidth()
            .padding(8.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(10.dp),
        color = Color.White,
        elevation = 4.dp
    ) {
        // The extra 8dp inset leaves 88dp of height inside the card for the 40dp icon, the 8dp gap
        // and the name.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The clip rounds the 40dp box with 8dp corners. ContentScale.Fit keeps a non-square
            // bitmap fully visible inside that square. The placeholder has a null description, so
            // only the loaded image and the text announce the name.
            CachedAsyncImage(
                url = category.icon,
                modifier = Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)),  // Rounded corners
                content = {
                    Image(
                        bitmap = it,
                        contentDescription = category.name,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Fit
                    )
                },
                placeholder = {
                    // Placeholder while loading
                    androidx.compose.material.Icon(
                        imageVector = Icons.Filled.Person,
                        contentDescription = null,
                    )
                }
            )
            // The name is capped at two lines of 12sp so that long names stay within the card's
            // inner height.
            Spacer(modifier = Modifier.height(8.dp))

            // Category Name
            Text(
                text = category.name,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF3C2415),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        }
    }
}
