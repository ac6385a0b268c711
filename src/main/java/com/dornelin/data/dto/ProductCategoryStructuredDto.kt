/*
 * Holds one product category as Gson parses it, along with its child categories, and converts it
 * into the domain ProductCategoryStructured with defaults for absent fields.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.ProductCategoryStructured

/**
 * Категория товаров
 * icon переводится в полный URL через AppConfig.getImageUrl(icon)
 */
data class ProductCategoryStructuredDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("sort")
    val sort: Int? = null,
    @SerializedName("children")
    val children: List<ProductCategoryChildDto>? = null
) {
    fun toDomain(): ProductCategoryStructured {
        // A null title becomes "" and a null sort becomes 0; icon goes to AppConfig.getImageUrl as
        // is, even when null.
        return ProductCategoryStructured(
            id = id,
            title = title ?: "",
            icon = AppConfig.getImageUrl(icon),
            sort = sort ?: 0,
            children = children?.map { it.toDomain() } ?: emptyList()
        )
    }
}
