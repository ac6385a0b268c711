package com.dornelin.domain.repository

import com.dornelin.domain.models.Promo

// ИНТЕРФЕЙС: какие операции доступны для логики

interface PromoRepository {
    /**
     * Promos come as one unpaged list.
     */
    suspend fun getPromos(): Result<List<Promo>>
    suspend fun getPromoById(id: Int): Result<Promo>
}
