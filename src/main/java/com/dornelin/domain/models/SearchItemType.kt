/*
 * Maps raw type strings to a fixed set of search item types, falling back to UNKNOWN when no value
 * matches.
 */
package com.dornelin.domain.models

/**
 * Search item type enum.
 */
enum class SearchItemType(val value: String) {
    PARTNER("partner"),
    /**
     * The wire value is "adv", so fromString("advertisement") yields UNKNOWN.
     */
    ADVERTISEMENT("adv"),
    SHOP("shop"),
    PROMO("promo"),
    NEWS("news"),
    EVENT("event"),
    TOUR("tour"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(value: String): SearchItemType {
            // Comparison is exact and case-sensitive: "Shop" returns UNKNOWN, while "shop" returns
            // SHOP.
            return entries.find { it.value == value } ?: UNKNOWN
        }
    }
}
