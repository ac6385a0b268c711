/*
 * Holds one immutable state snapshot: loading flag, optional card, transaction URL and error, and
 * phone-and-SMS sign-in progress.
 */
package com.dornelin.scenes.features.discount_card.view_models

import com.dornelin.domain.models.Card

/**
 * Defaults give the starting state: nothing loaded, no error, empty inputs, SMS not sent, not
 * authenticated.
 */
data class CardUiState(
    val isLoading: Boolean = false,
    val cardEntity: Card? = null,
    val transactionURL: String? = null,
    val error: String? = null,
    val phone: String = "",
    val smsCode: String = "",
    val isSMSSent: Boolean = false,
    val isAuthenticated: Boolean = false
)
