package com.dornelin.data.dto.card

import com.google.gson.annotations.SerializedName

/**
 * Reply of safe-login (also read for the deactivate reply, which carries only success).
 */
data class SafeLoginResponseDto(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("error")
    val error: String? = null
)
