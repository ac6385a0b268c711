package com.dornelin.domain.models

/** Product (title, content, content_html, content_markdown, price, sort, images, category, user). */
data class Product(
    val id: Int,
    val title: String,
    val content: String,
    val contentHtml: String,
    val contentMarkdown: String,
    val price: Int,
    val sort: Int,
    val images: List<String>,
    val category: ProductCategory,
    val user: ProductUser,
    val createdAt: String,
    val updatedAt: String
)
