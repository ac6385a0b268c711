package com.dornelin.domain.models

/**
 * Product user model.
 */
data class ProductUser(
    val id: Int,
    val name: String
)
