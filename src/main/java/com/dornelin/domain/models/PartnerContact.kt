package com.dornelin.domain.models

// Модель контакта партнера
data class PartnerContact(
    val desc: String,
    val type: String,
    val value: String
)
