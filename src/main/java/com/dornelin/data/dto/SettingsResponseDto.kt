package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Settings as string pairs, e.g. result = {"order_phone": "79000000000"}.
 */
data class SettingsResponseDto(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("result")
    val result: Map<String, String>
)
