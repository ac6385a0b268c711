package com.dornelin.domain.models

// Модель категории партнеров
data class PartnerCategory(
    val id: Int,
    val name: String,
    val icon: String
)
