package com.dornelin.data.dto.card

import com.google.gson.annotations.SerializedName

/**
 * result is null when the key is missing, and any profile field may be null as well.
 */
data class ProfileResponseDto(
    @SerializedName("result")
    val result: ProfileDto? = null
)

/**
 * card_status "PAID" marks a paid card; anything else is unpaid.
 */
data class ProfileDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("surname")
    val surname: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("card_status")
    val cardStatus: String? = null
)
