/*
 * Converts a Gson-parsed country record into a domain TourCountry, turning a null name into an
 * empty string and passing icon through even when it is null.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.domain.models.TourCountry
import com.dornelin.services.logger.Logger

data class TourCountryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null
) {
    fun toDomain(): TourCountry? {
        return try {
            TourCountry(
                id = id,
                name = name ?: "",
                icon = icon
            )
        } catch (e: Exception) {
            Logger.e("❌ Ошибка при маппинге страны $id", e, "TourCountryDto")
            null
        }
    }
}
