package com.dornelin.domain.models

/**
 * Tour with its city (and the city's country); photos are full image URLs.
 */
data class Tour(
    val id: Int,
    val cityId: Int,
    val city: TourCity,
    val title: String,
    val description: String,
    val price: Int,
    val photos: List<String>,
    val roomType: String,
    val durationDays: Int,
    val flightAirline: String,
    val mealType: String,
    val peopleCount: String,
    val isHot: Boolean
)
