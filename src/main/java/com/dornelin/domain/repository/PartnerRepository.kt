/*
 * Declares partner lookups, each returning a Result: a paged list, one partner by id, partners by
 * category id, the category list and the latest partners.
 */
package com.dornelin.domain.repository

import com.dornelin.domain.models.Partner
import com.dornelin.domain.models.PartnerCategory

// ИНТЕРФЕЙС: какие операции доступны для логики
interface PartnerRepository {
    suspend fun getPartners(page: Int = 1): Result<List<Partner>>
    suspend fun getPartnerById(id: Int): Result<Partner>
    suspend fun getPartnersByCategory(categoryId: Int): Result<List<Partner>>
    suspend fun getCategories(): Result<List<PartnerCategory>>
    suspend fun getLastPartners(): Result<List<Partner>>
}
