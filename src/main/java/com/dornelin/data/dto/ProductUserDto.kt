/*
 * Carries a product's user from the API response and converts it to the domain ProductUser.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.domain.models.ProductUser

/**
 * DTO пользователя товара
 */
data class ProductUserDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null
) {
    /**
     * A null name becomes an empty string, and id passes through unchanged.
     */
    fun toDomain(): ProductUser {
        return ProductUser(
            id = id,
            name = name ?: ""
        )
    }
}
