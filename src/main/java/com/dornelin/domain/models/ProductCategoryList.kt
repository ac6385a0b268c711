package com.dornelin.domain.models

/**
 * Product category list model.
 */
data class ProductCategoryList(
    val id: Int,
    val title: String,
    val icon: String,
    val sort: Int,
    val productsCount: Int,
    val createdAt: String,
    val updatedAt: String
)
