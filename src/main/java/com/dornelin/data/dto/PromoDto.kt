/*
 * Holds a promo from the API and maps it to Promo: nulls become "" or 0, the image becomes a full
 * URL, and the raw start and end are kept next to a shown period.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.Promo

data class PromoDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("content_markdown")
    val contentMarkdown: String? = null,
    @SerializedName("promo_start")
    val promoStart: String? = null,
    @SerializedName("promo_end")
    val promoEnd: String? = null,
    @SerializedName("image_width")
    val imageWidth: Int? = null,
    @SerializedName("image_height")
    val imageHeight: Int? = null
) {
    fun toDomain(): Promo {
        // With only promo_end "2024-07-15", formattedPromoRange is "до 15.07.2024"; with neither
        // end it is "".
        return Promo(
            id = id,
            title = title ?: "",
            image = AppConfig.getImageUrl(image),
            content = content ?: "",
            contentMarkdown = contentMarkdown ?: "",
            promoStart = promoStart ?: "",
            promoEnd = promoEnd ?: "",
            imageWidth = imageWidth ?: 0,
            imageHeight = imageHeight ?: 0,
            formattedPromoRange = formatApiDateRange(promoStart, promoEnd)
        )
    }
}
