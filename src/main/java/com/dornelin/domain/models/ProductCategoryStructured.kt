package com.dornelin.domain.models

/**
 * Product category structured model.
 * Used for hierarchical category trees with parent-child relationships.
 */
data class ProductCategoryStructured(
    val id: Int,
    val title: String,
    val icon: String,
    val sort: Int,
    val children: List<ProductCategoryChild>
)
