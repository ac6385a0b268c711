package com.dornelin.domain.repository

import com.dornelin.domain.models.News

// ИНТЕРФЕЙС: какие операции доступны для новостей

interface NewsRepository {
    /**
     * Page numbering starts at 1, which is the default.
     */
    suspend fun getNews(page: Int = 1): Result<List<News>>
    suspend fun getNewsById(id: Int): Result<News>
}
