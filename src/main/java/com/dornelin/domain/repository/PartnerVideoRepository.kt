package com.dornelin.domain.repository

import com.dornelin.domain.models.PartnerVideo

// ИНТЕРФЕЙС: какие операции доступны для логики

interface PartnerVideoRepository {
    /**
     * Page numbering starts at 1, which is the default.
     */
    suspend fun getPartnerVideos(page: Int = 1): Result<List<PartnerVideo>>
}
