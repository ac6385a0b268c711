package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName

/**
 * 商品详情接口响应 DTO
 */
data class ProductDetailResponseDto(
    @SerializedName("status")
    val status: String? = null,  // 接口返回字符串
    @SerializedName("data")
    val data: ProductDto
)
