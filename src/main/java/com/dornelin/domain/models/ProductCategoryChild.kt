package com.dornelin.domain.models

/** Child product category (id, title, icon, sort, products_count). */
data class ProductCategoryChild(
    val id: Int,
    val title: String,
    val icon: String,
    val sort: Int,
    val productsCount: Int
)
