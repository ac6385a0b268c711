/*
 * One content item; its type string decides the kind, and formatted strings default to empty.
 */
package com.dornelin.domain.models

data class MergedContent(
    val id: Int,
    val title: String,
    val image: String,
    val content: String,
    val contentMarkdown: String,
    val date: String,
    val type: String,
    val imageWidth: Int,
    val imageHeight: Int,
    val promoStart: String,
    val promoEnd: String,
    val formattedDate: String = "",
    val formattedPromoRange: String = ""// для promo
) {
    /**
     * Exact, case-sensitive match; other types fail both checks.
     */
    fun isNews() = type == "news"
    fun isPromo() = type == "promo"
}
