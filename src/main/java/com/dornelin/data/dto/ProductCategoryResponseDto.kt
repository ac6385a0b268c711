/*
 * Holds the Gson-parsed category list response: an optional status string and the data list.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName

data class ProductCategoryResponseDto(
    @SerializedName("status")
    val status: String? = null,  // API возвращает строку
    @SerializedName("data")
    val data: List<ProductCategoryListDto>
)
