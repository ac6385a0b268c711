package com.dornelin.domain.models

// Модель города
data class PartnerCity(
    val name: String,
    val fcmTopic: String
)
