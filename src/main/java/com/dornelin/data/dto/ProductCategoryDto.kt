/*
 * Maps a product category from the API to ProductCategory, with an empty title when it is missing
 * and the icon path made into a full URL.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.ProductCategory

data class ProductCategoryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("icon")
    val icon: String? = null
) {
    fun toDomain(): ProductCategory {
        return ProductCategory(
            id = id,
            title = title ?: "",
            icon = AppConfig.getImageUrl(icon)
        )
    }
}
