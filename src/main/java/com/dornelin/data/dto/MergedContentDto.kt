/*
 * Maps one merged-feed item to MergedContent. Nulls become "" or 0, the image path becomes a full
 * URL, the date is shown as dd.MM.yyyy without its time, and the promo period is formatted only
 * for promo items.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.MergedContent

/**
 * A news or promo item of the merged feed; type is "news" or "promo". Promo dates are empty for
 * news.
 */
data class MergedContentDto(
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
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("image_width")
    val imageWidth: Int? = null,
    @SerializedName("image_height")
    val imageHeight: Int? = null,
    @SerializedName("promo_start")
    val promoStart: String? = null,
    @SerializedName("promo_end")
    val promoEnd: String? = null
) {
    /**
     * These are exact, case-sensitive comparisons, so a type of "News", or a null type, matches
     * neither.
     */
    fun isNews() = type == "news"
    fun isPromo() = type == "promo"

    fun toDomain(): MergedContent {
        // A promo with promo_start "2024-06-01" and no promo_end gets formattedPromoRange "с
        // 01.06.2024". A news item gets "" whatever its promo fields hold, though its raw
        // promoStart and promoEnd are still copied.
        return MergedContent(
            id = id,
            title = title ?: "",
            image = AppConfig.getImageUrl(image),
            content = content ?: "",
            contentMarkdown = contentMarkdown ?: "",
            date = date ?: "",
            type = type ?: "",
            imageWidth = imageWidth ?: 0,
            imageHeight = imageHeight ?: 0,
            promoStart = promoStart ?: "",
            promoEnd = promoEnd ?: "",
            formattedDate = formatApiDate(date),
            formattedPromoRange = if (isPromo()) formatApiDateRange(promoStart, promoEnd) else ""
        )
    }
}
