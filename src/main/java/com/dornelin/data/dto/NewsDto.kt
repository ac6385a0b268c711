/*
 * Holds a news item from the API and maps it to News, with "" and 0 for missing values, a full
 * image URL, and a dd.MM.yyyy date.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.News

data class NewsDto(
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
    @SerializedName("image_width")
    val imageWidth: Int? = null,
    @SerializedName("image_height")
    val imageHeight: Int? = null,
    @SerializedName(value = "date", alternate = ["created_at"])
    val date: String? = null
) {
    fun toDomain(): News {
        // The date is read from "date", or from "created_at" when the reply uses that key, and its
        // time part is dropped: "2024-06-01 10:00:00" is shown as "01.06.2024".
        return News(
            id = id,
            title = title ?: "",
            image = AppConfig.getImageUrl(image),
            content = content ?: "",
            contentMarkdown = contentMarkdown ?: "",
            imageWidth = imageWidth ?: 0,
            imageHeight = imageHeight ?: 0,
            formattedDate = formatApiDate(date)
        )
    }
}
