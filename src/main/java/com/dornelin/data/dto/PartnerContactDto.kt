package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.domain.models.PartnerContact

data class PartnerContactDto(
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("value")
    val value: String? = null
) {
    /**
     * A contact without a value has nothing to show or dial, so it maps to null and is dropped.
     */
    fun toDomain(): PartnerContact? {
        // A blank value also counts as missing. A value that is present is kept untrimmed.
        if (value.isNullOrBlank()) return null
        return PartnerContact(
            desc = desc ?: "",
            type = type ?: "",
            value = value
        )
    }
}
