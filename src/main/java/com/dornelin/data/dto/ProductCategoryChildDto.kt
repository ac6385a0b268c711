/*
 * Maps a child product category from the API to ProductCategoryChild: a missing title becomes "",
 * a missing sort or products_count becomes 0, and the icon path becomes a full URL.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.ProductCategoryChild

data class ProductCategoryChildDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("sort")
    val sort: Int? = null,
    @SerializedName("products_count")
    val productsCount: Int? = null
) {
    fun toDomain(): ProductCategoryChild {
        return ProductCategoryChild(
            id = id,
            title = title ?: "",
            icon = AppConfig.getImageUrl(icon),
            sort = sort ?: 0,
            productsCount = productsCount ?: 0
        )
    }
}
