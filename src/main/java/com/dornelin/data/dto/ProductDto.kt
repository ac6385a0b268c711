package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.Product
import com.dornelin.domain.models.ProductCategory
import com.dornelin.domain.models.ProductUser

/**
 * DTO товара
 * Поле images переводится в полные URL через AppConfig.getImageUrls
 */
data class ProductDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("content_html")
    val contentHtml: String? = null,
    @SerializedName("content_markdown")
    val contentMarkdown: String? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("sort")
    val sort: Int? = null,
    @SerializedName("images")
    val images: List<String>? = null,
    @SerializedName("category")
    val category: ProductCategoryDto? = null,
    @SerializedName("user")
    val user: ProductUserDto? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
) {
    /**
     * Преобразование в доменную модель
     */
    fun toDomain(): Product {
        // Strings default to "" and price and sort default to 0. A missing category becomes
        // ProductCategory(0, "", "") and a missing user becomes ProductUser(0, ""), so callers see
        // id 0 with empty text instead of an absent object. The images list goes to
        // AppConfig.getImageUrls as is, even when null.
        return Product(
            id = id,
            title = title ?: "",
            content = content ?: "",
            contentHtml = contentHtml ?: "",
            contentMarkdown = contentMarkdown ?: "",
            price = price ?: 0,
            sort = sort ?: 0,
            images = AppConfig.getImageUrls(images), // в полные URL
            category = category?.toDomain() ?: ProductCategory(0, "", ""), // значение по умолчанию
            user = user?.toDomain() ?: ProductUser(0, ""), // значение по умолчанию
            createdAt = createdAt ?: "",
            updatedAt = updatedAt ?: ""
        )
    }
}
