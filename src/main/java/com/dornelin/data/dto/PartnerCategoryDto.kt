/*
 * Maps a partner category from the API to PartnerCategory, giving an empty name when it is missing
 * and turning the icon path into a full URL ("" when there is none).
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.PartnerCategory

data class PartnerCategoryDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null
) {
    fun toDomain(): PartnerCategory {
        return PartnerCategory(
            id = id,
            name = name ?: "",
            icon = AppConfig.getImageUrl(icon)
        )
    }
}
