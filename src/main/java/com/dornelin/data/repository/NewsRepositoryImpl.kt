/*
 * Fetches pages of news and single news items from NewsDataSource and converts each DTO to the
 * domain News model. Both methods log the request and check the data source's Result. On success
 * they return the mapped model. On failure they pass the error on. An Exception thrown while
 * fetching or mapping is caught, logged under TAG and returned as Result.failure instead of being
 * rethrown.
 */
package com.dornelin.data.repository

import com.dornelin.data.datasource.NewsDataSource
import com.dornelin.domain.models.News
import com.dornelin.domain.repository.NewsRepository
import com.dornelin.services.logger.Logger

class NewsRepositoryImpl(
    private val newsDataSource: NewsDataSource
) : NewsRepository {
    
    companion object {
        private const val TAG = "NewsRepositoryImpl"
    }
    
    override suspend fun getNews(page: Int): Result<List<News>> {
        return try {
            Logger.d("📰 Запрос новостей через репозиторий, страница: $page", TAG)
            
            val result = newsDataSource.getNews(page)
            
            if (result.isSuccess) {
                // A success holding null is treated as an empty page, so the caller gets zero news
                // items rather than an error.
                val newsDataList = result.getOrNull() ?: emptyList()
                
                // Преобразуем DTO в доменные модели
                val newsList = newsDataList.map { it.toDomain() }
                
                Logger.d("✅ Получено ${newsList.size} новостей через репозиторий", TAG)
                Result.success(newsList)
            } else {
                // The generic exception is a fallback that gives the returned failure a non-null
                // cause even if the source Result has none.
                val exception = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения новостей через репозиторий", exception, TAG)
                Result.failure(exception)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении новостей через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
    
    override suspend fun getNewsById(id: Int): Result<News> {
        return try {
            Logger.d("📰 Запрос новости по ID через репозиторий: $id", TAG)
            
            val result = newsDataSource.getNewsById(id)
            
            if (result.isSuccess) {
                val newsData = result.getOrNull()
                val news = newsData?.toDomain()
                
                if (news != null) {
                    Logger.d("✅ Получена новость через репозиторий: ${news.title}", TAG)
                    Result.success(news)
                } else {
                    val exception = Exception("Failed to map news DTO to domain model")
                    Logger.e("❌ Ошибка маппинга новости ${id}", exception, TAG)
                    Result.failure(exception)
                }
            } else {
                val exception = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения новости ${id} через репозиторий", exception, TAG)
                Result.failure(exception)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении новости ${id} через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
}
