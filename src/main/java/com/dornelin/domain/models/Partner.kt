package com.dornelin.domain.models

// Модель партнера
data class Partner(
    val id: Int,
    val title: String,
    val category: PartnerCategory,
    val image: String,
    val logo: String,
    val city: PartnerCity,
    val address: String,
    val phone: String,
    val contacts: List<PartnerContact>,
    val desc: String, // Краткое описание
    val discount: String, // Краткое описание скидки
    val discountText: String = "", // Полный формат отображения скидки
    val latitude: Double?,
    val longitude: Double?,
    val days: List<PartnerDay>,
    val isOpen: Boolean
)
