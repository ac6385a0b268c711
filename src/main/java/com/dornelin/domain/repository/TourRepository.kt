/*
 * Declares tour lookups, each returning a Result: a paged list, one tour by id, paged tours by
 * country id, and the country list.
 */
package com.dornelin.domain.repository

import com.dornelin.domain.models.Tour
import com.dornelin.domain.models.TourCountry

// ИНТЕРФЕЙС: какие операции доступны для логики

interface TourRepository {
    suspend fun getTours(page: Int = 1): Result<List<Tour>>
    suspend fun getTourById(id: Int): Result<Tour>
    suspend fun getToursByCountry(countryId: Int, page: Int = 1): Result<List<Tour>>
    suspend fun getTourCountries(): Result<List<TourCountry>>
}
