/*
 * Reduced partner record that carries only an id and an optional title.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName

data class PartnerShortDto(
    @SerializedName("id")
    val id: Int,
    
    @SerializedName("title")
    val title: String? = null
)
