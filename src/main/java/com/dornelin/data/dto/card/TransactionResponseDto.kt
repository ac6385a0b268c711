/*
 * A reply holding a transaction_url and a message, each null when the key is absent.
 */
package com.dornelin.data.dto.card

import com.google.gson.annotations.SerializedName

data class TransactionResponseDto(
    @SerializedName("transaction_url")
    val transactionUrl: String? = null,
    @SerializedName("message")
    val message: String? = null
)
