package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.Partner
import com.dornelin.domain.models.PartnerCategory
import com.dornelin.domain.models.PartnerCity
import com.dornelin.domain.models.PartnerContact
import com.dornelin.domain.models.PartnerDay
import com.dornelin.services.logger.Logger

data class PartnerDto(
    @SerializedName("id")
    val id: Int,
    
    @SerializedName("title")
    val title: String? = null,
    
    @SerializedName("category")
    val category: PartnerCategoryDto? = null,
    
    @SerializedName("image")
    val image: String? = null,
    
    @SerializedName("logo")
    val logo: String? = null,
    
    @SerializedName("city")
    val city: PartnerCityDto? = null,
    
    @SerializedName("address")
    val address: String? = null,
    
    @SerializedName("phone")
    val phone: String? = null,
    
    @SerializedName("contacts")
    val contacts: List<PartnerContactDto>? = null,
    
    @SerializedName("desc")
    val desc: String? = null,
    
    @SerializedName("discount")
    val discount: String? = null,
    
    @SerializedName("latitude")
    val latitude: String? = null,
    
    @SerializedName("longitude")
    val longitude: String? = null,
    
    @SerializedName("days")
    val days: List<PartnerDayDto>? = null,
    
    @SerializedName("isOpen")
    val isOpen: Boolean? = null
) {
    /**
     * Returns null instead of throwing, so callers must skip failed partners; the early returns
     * inside the try exit the function directly.
     */
    fun toDomain(): Partner? {
        return try {
            // Проверяем обязательные поля для защиты от ошибок
            if (category == null) {
                Logger.e("❌ Категория партнера $id равна null", Exception("Category is null"), "PartnerDto")
                return null
            }
            
            if (city == null) {
                Logger.e("❌ Город партнера $id равен null", Exception("City is null"), "PartnerDto")
                return null
            }
            
            // Only null is rejected here; an empty contacts list passes and maps to an empty list.
            if (contacts == null) {
                Logger.e("❌ Контакты партнера $id равны null", Exception("Contacts is null"), "PartnerDto")
                return null
            }
            
            if (days == null) {
                Logger.e("❌ Дни работы партнера $id равны null", Exception("Days is null"), "PartnerDto")
                return null
            }
            
            // Формируем читаемую строку для скидки
            val discountText = if (!discount.isNullOrBlank()) {
                // Заменяем запятую на точку; целое число выводим без дробной части
                val s = discount.trim().replace(",", ".")
                // Example: "15,50" becomes "15.50", parses to 15.5 and shows as "15.5"; "10"
                // parses to 10.0 and shows as "10"; text that does not parse is kept trimmed as it
                // is.
                val cleanNumber = s
                    .toFloatOrNull()?.let { 
                        // %.1f formats with one decimal place using the default locale.
                        if (it % 1 == 0f) it.toInt().toString() else String.format("%.1f", it)
                    } ?: s
                "Скидка по карте — $cleanNumber%"
            } else {
                "Информация о скидке внутри"
            }

            // The raw discount is kept alongside discountText; a missing or unparseable latitude
            // or longitude becomes null, and isOpen defaults to false.
            Partner(
                id = id,
                title = title ?: "",
                category = category.toDomain(),
                image = AppConfig.getImageUrl(image),
                logo = AppConfig.getImageUrl(logo),
                city = city.toDomain(),
                address = address ?: "",
                phone = phone ?: "",
                contacts = contacts.mapNotNull { it.toDomain() },
                desc = desc ?: "",
                discount = discount ?: "",
                discountText = discountText,
                latitude = latitude?.toDoubleOrNull(),
                longitude = longitude?.toDoubleOrNull(),
                days = days.mapNotNull { it.toDomain() },
                isOpen = isOpen ?: false
            )
        } catch (e: Exception) {
            Logger.e("❌ Ошибка при маппинге партнера $id", e, "PartnerDto")
            null
        }
    }
}
