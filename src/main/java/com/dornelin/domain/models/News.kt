package com.dornelin.domain.models

// Модель новости
data class News(
    val id: Int,
    val title: String,
    val image: String,
    val content: String, // контент новости
    val contentMarkdown: String, // markdown контент новости
    val imageWidth: Int,
    val imageHeight: Int,
    val formattedDate: String = "" // Форматированная дата
)
