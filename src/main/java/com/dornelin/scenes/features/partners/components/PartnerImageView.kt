/*
 * Shows a partner's detail block as a vertical stack of up to three optional sections: a header
 * image with a discount badge overlaid on it, an HTML description, and a titled contact list. Each
 * section is drawn only when its source field on Partner is non-blank or non-empty, so a partner
 * with no data renders an empty column. Image and description addresses are both built through
 * AppConfig.
 */
package com.dornelin.scenes.features.partners.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dornelin.app.AppConfig
import com.dornelin.domain.models.Partner
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.web.HtmlWebView

@Composable
fun PartnerImageView(
    partner: Partner,
    modifier: Modifier = Modifier
) {
    // Zero base spacing means the only gaps are the explicit Spacers, which are added only with
    // their section. Without an image, the description still begins 16dp below the top.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // Изображение партнера
        if (partner.image.isNotBlank()) {
            // A Box lets the discount badge sit on top of the image instead of below it.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                val imageUrl = AppConfig.getImageUrl(partner.image)
                // The third positional lambda is the loading placeholder and the trailing lambda
                // receives the decoded bitmap. Both use the same 240dp height so the layout does
                // not jump when the image arrives.
                CachedAsyncImage(
                    url = imageUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(240.dp)
                        .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)),
                    // Заглушка на время загрузки
                    {
                        // This empty box only reserves space. It has no background or clip, so
                        // nothing visible shows during loading.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(240.dp)
                        )
                    }
                ) { imageBitmap: ImageBitmap ->
                    Image(
                        bitmap = imageBitmap,
                        contentDescription = partner.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(240.dp)
                            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)),
                        contentScale = ContentScale.Crop
                    )
                }

                
                // Бейдж скидки по карте наложен на изображение в правом верхнем углу
                if (partner.discount.isNotBlank() && partner.discount != "0") {
                    // Only a blank discount or the exact string "0" hides the badge. For example,
                    // "15" shows "Скидка по карте: 15%". The outer padding offsets the badge from
                    // the image corner. The semi-transparent black background covers only the text
                    // plus the inner padding.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(12.dp)
                            .background(
                                Color(0x80000000),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The discount string is inserted as-is with a percent sign appended, so a
                        // value that already contains "%" would show it twice.
                        Text(
                            text = "Скидка по карте: ${partner.discount}%",
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
        
        // Описание партнера
        if (partner.desc.isNotBlank()) {
            // substringBefore cuts at the first "/api". If the API URL has no "/api", the whole
            // URL becomes the base.
            Spacer(modifier = Modifier.height(16.dp))
            // Base URL for the HTML content: the API base URL with the /api part stripped
            HtmlWebView(
                html = partner.desc,
                modifier = Modifier.fillMaxWidth(),
                baseUrl = AppConfig.getApiBaseUrl().substringBefore("/api")
            )
        }
        
        // Контакты
        if (partner.contacts.isNotEmpty()) {
            Spacer(modifier = Modifier.height(24.dp))
            
            Text(
                text = "Контакты",
                modifier = Modifier.padding(bottom = 12.dp),
                color = Color(0xFF3C2415),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold
            )
            
            // This inner column spaces contacts 8dp apart, independent of the outer column's zero
            // spacing.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Contacts render in list order, each through PartnerContactView.
                partner.contacts.forEach { contact ->
                    PartnerContactView(contact)
                }
            }
        }
    }
}
