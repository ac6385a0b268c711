/*
 * Declares a single free-text search that returns a Result list of matches.
 */
package com.dornelin.domain.repository

import com.dornelin.domain.models.Search

interface SearchRepository {
    suspend fun search(query: String): Result<List<Search>>
}
