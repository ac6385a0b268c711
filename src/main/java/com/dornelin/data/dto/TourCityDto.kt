package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.domain.models.TourCity
import com.dornelin.services.logger.Logger

data class TourCityDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("country_id")
    val countryId: Int? = null,
    @SerializedName("country")
    val country: TourCountryDto? = null
) {
    fun toDomain(): TourCity? {
        return try {
            val countryDomain = (country ?: run {
                Logger.e("❌ Страна города $id равна null", Exception("Country is null"), "TourCityDto")
                return null
            }).toDomain() ?: run {
                Logger.e("❌ Не удалось маппить страну города $id", Exception("Country mapping failed"), "TourCityDto")
                return null
            }
            
            // A missing name becomes an empty string and a missing countryId becomes 0, so callers
            // cannot tell these defaults from real values.
            TourCity(
                id = id,
                name = name ?: "",
                countryId = countryId ?: 0,
                country = countryDomain
            )
        } catch (e: Exception) {
            Logger.e("❌ Ошибка при маппинге города $id", e, "TourCityDto")
            null
        }
    }
}
