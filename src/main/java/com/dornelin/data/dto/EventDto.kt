/*
 * Holds an event as the API sends it and maps it to the Event model. Missing texts become "",
 * missing image sizes become 0, the image path is made a full URL through AppConfig.getImageUrl,
 * and formattedStartDate comes from started_at.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.Event

data class EventDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("content_markdown")
    val contentMarkdown: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("image_width")
    val imageWidth: Int? = null,
    @SerializedName("image_height")
    val imageHeight: Int? = null,
    @SerializedName("started_at")
    val startedAt: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
) {
    /**
     * The raw timestamps are kept; formattedStartDate is the shown "dd.MM.yyyy HH:mm".
     */
    fun toDomain(): Event {
        // For example, started_at "2024-06-01 18:30:00" gives "01.06.2024 18:30", a date alone
        // gives "01.06.2024", and a missing value gives "".
        return Event(
            id = id,
            title = title ?: "",
            location = location ?: "",
            content = content ?: "",
            contentMarkdown = contentMarkdown ?: "",
            image = AppConfig.getImageUrl(image),
            imageWidth = imageWidth ?: 0,
            imageHeight = imageHeight ?: 0,
            startedAt = startedAt ?: "",
            createdAt = createdAt ?: "",
            updatedAt = updatedAt ?: "",
            formattedStartDate = formatApiDate(startedAt, withTime = true)
        )
    }
}
