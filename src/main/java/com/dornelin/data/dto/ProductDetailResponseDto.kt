package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName

/**
 * DTO ответа API деталей товара
 */
data class ProductDetailResponseDto(
    @SerializedName("status")
    val status: String? = null,  // API возвращает строку
    @SerializedName("data")
    val data: ProductDto
)
