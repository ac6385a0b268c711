package com.dornelin.data.dto.card

import com.google.gson.annotations.SerializedName

/**
 * Reply of login-two-step: result holds the access token on success, error the server's text
 * otherwise.
 */
data class TwoStepLoginResponseDto(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("error")
    val error: String? = null
)
