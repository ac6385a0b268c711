package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName

/**
 * 商品分类接口响应
 */
data class ProductCategoryStructuredResponseDto(
    @SerializedName("status")
    val status: String? = null,  // 接口返回字符串
    @SerializedName("data")
    val data: List<ProductCategoryStructuredDto>
)
