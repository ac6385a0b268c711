package com.dornelin.domain.models

/** Minimal category of a product. */
data class ProductCategory(
    val id: Int,
    val title: String,
    val icon: String
)
