package com.dornelin.domain.models

/**
 * Promotion/Promo model.
 *
 * UI Enhancement Properties:
 * - formattedPromoRange: Human-readable promotion period
 */
data class Promo(
    val id: Int,
    val title: String,
    val image: String,
    val content: String,
    val contentMarkdown: String,
    val promoStart: String,
    val promoEnd: String,
    val imageWidth: Int,
    val imageHeight: Int,

    // ---- UI Properties ----
    val formattedPromoRange: String = ""
)
