package com.dornelin.domain.models

/**
 * Search result model.
 */
data class Search(
    val id: Int,
    val entityId: Int,
    val title: String,
    val content: String,
    val contentMarkdown: String,
    val images: List<String>,
    val price: Int?, // Nullable
    val type: SearchItemType
)
