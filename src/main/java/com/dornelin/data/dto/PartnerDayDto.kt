/*
 * Maps one weekday of a partner, with its opening hours, from the API to PartnerDay and
 * PartnerDayPivot. The day's own id is passed into the hours mapping, so the hours still name
 * their day when day_id is absent.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.domain.models.PartnerDay
import com.dornelin.domain.models.PartnerDayPivot

data class PartnerDayDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("pivot")
    val pivot: PartnerDayPivotDto? = null,
    @SerializedName("open_today")
    val openToday: Boolean? = null
) {
    /**
     * A day without its hours (pivot) maps to null and is dropped.
     */
    fun toDomain(): PartnerDay? {
        val hours = pivot ?: return null
        // A missing open_today counts as false.
        return PartnerDay(
            id = id,
            name = name ?: "",
            pivot = hours.toDomain(id),
            openToday = openToday ?: false
        )
    }
}

/**
 * Opening hours of a partner on one day.
 */
data class PartnerDayPivotDto(
    @SerializedName("day_id")
    val dayId: Int? = null,
    @SerializedName("from_hours")
    val fromHours: String? = null,
    @SerializedName("from_minutes")
    val fromMinutes: String? = null,
    @SerializedName("to_hours")
    val toHours: String? = null,
    @SerializedName("to_minutes")
    val toMinutes: String? = null
) {
    /**
     * defaultDayId is used only when day_id is null. Hour and minute strings are kept as sent,
     * with "" for any that are missing, so a pivot with day_id absent under day 3 gets dayId 3.
     */
    fun toDomain(defaultDayId: Int): PartnerDayPivot {
        return PartnerDayPivot(
            dayId = dayId ?: defaultDayId,
            fromHours = fromHours ?: "",
            fromMinutes = fromMinutes ?: "",
            toHours = toHours ?: "",
            toMinutes = toMinutes ?: ""
        )
    }
}
