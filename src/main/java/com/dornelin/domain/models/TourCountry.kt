package com.dornelin.domain.models

/**
 * icon stays nullable: a country may have none.
 */
data class TourCountry(
    val id: Int,
    val name: String,
    val icon: String?
)
