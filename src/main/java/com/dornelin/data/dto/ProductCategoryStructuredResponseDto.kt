package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Ответ API категорий товаров
 */
data class ProductCategoryStructuredResponseDto(
    @SerializedName("status")
    val status: String? = null,  // API возвращает строку
    @SerializedName("data")
    val data: List<ProductCategoryStructuredDto>
)
