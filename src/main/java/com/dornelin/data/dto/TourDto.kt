/*
 * Maps a Gson-parsed tour record to the domain Tour. The nested city DTO is mapped first, which in
 * turn maps its country, and photos go through AppConfig.getImageUrls. Every other nullable field
 * gets a fixed default. Any failure along that chain is logged through Logger and yields null, so
 * callers get either a complete Tour or nothing.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.Tour
import com.dornelin.services.logger.Logger

data class TourDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("city_id")
    val cityId: Int? = null,
    @SerializedName("city")
    val city: TourCityDto? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("photos")
    val photos: List<String>? = null,
    @SerializedName("room_type")
    val roomType: String? = null,
    @SerializedName("duration_days")
    val durationDays: Int? = null,
    @SerializedName("flight_airline")
    val flightAirline: String? = null,
    @SerializedName("meal_type")
    val mealType: String? = null,
    @SerializedName("people_count")
    val peopleCount: String? = null,
    @SerializedName("is_hot")
    val isHot: Boolean? = null
) {
    fun toDomain(): Tour? {
        return try {
            val cityDomain = (city ?: run {
                Logger.e("❌ Город тура $id равен null", Exception("City is null"), "TourDto")
                return null
            }).toDomain() ?: run {
                Logger.e("❌ Не удалось маппить город тура $id", Exception("City mapping failed"), "TourDto")
                return null
            }
            
            // Преобразуем пути photos в URL изображений через AppConfig
            val processedPhotos = AppConfig.getImageUrls(photos)
            
            // Text fields default to an empty string, cityId, price and durationDays to 0, and
            // isHot to false. For example, JSON with only an id and a valid city gives a Tour
            // priced 0 that is not hot.
            Tour(
                id = id,
                cityId = cityId ?: 0,
                city = cityDomain,
                title = title ?: "",
                description = description ?: "",
                price = price ?: 0,
                photos = processedPhotos,
                roomType = roomType ?: "",
                durationDays = durationDays ?: 0,
                flightAirline = flightAirline ?: "",
                mealType = mealType ?: "",
                peopleCount = peopleCount ?: "",
                isHot = isHot ?: false
            )
        } catch (e: Exception) {
            Logger.e("❌ Ошибка при маппинге тура $id", e, "TourDto")
            null
        }
    }
}
