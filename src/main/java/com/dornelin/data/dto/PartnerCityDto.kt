/*
 * Maps a partner city from the API to PartnerCity; a missing name or fcm_topic becomes an empty
 * string.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.domain.models.PartnerCity

data class PartnerCityDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("fcm_topic")
    val fcmTopic: String? = null
) {
    fun toDomain(): PartnerCity {
        return PartnerCity(
            name = name ?: "",
            fcmTopic = fcmTopic ?: ""
        )
    }
}
