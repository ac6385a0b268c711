/*
 * Holds a tour city together with its country's id and the country itself.
 */
package com.dornelin.domain.models

data class TourCity(
    val id: Int,
    val name: String,
    val countryId: Int,
    val country: TourCountry
)
