package com.dornelin.domain.models

/** Day and hours for a partner. */
data class PartnerDayPivot(
    val dayId: Int,
    val fromHours: String,
    val fromMinutes: String,
    val toHours: String,
    val toMinutes: String
)
