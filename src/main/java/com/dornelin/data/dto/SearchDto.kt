/*
 * Holds one search hit from the API and maps it to Search, resolving its image paths to full URLs
 * and its type string to a SearchItemType.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.Search
import com.dornelin.domain.models.SearchItemType

data class SearchDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("entity_id")
    val entityId: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("content_markdown")
    val contentMarkdown: String? = null,
    @SerializedName("images")
    val images: List<String>? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("type")
    val type: String? = null
) {
    fun toDomain(): Search {
        // price stays null when it is missing, unlike entityId, which becomes 0. Blank image
        // entries are dropped before the rest are made into full URLs, and a missing type is
        // passed to fromString as "".
        return Search(
            id = id,
            entityId = entityId ?: 0,
            title = title ?: "",
            content = content ?: "",
            contentMarkdown = contentMarkdown ?: "",
            images = AppConfig.getImageUrls(images),
            price = price,
            type = SearchItemType.fromString(type ?: "")
        )
    }
}
