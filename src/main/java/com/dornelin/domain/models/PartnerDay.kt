package com.dornelin.domain.models

// Модель дня работы
data class PartnerDay(
    val id: Int,
    val name: String,
    val pivot: PartnerDayPivot,
    val openToday: Boolean
)
