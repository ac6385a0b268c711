/*
 * Passes a search query to the search data source and maps each returned item to the domain Search
 * model. It logs either the result count or the error. Source failures and thrown exceptions both
 * come back as Result.failure, never as a throw.
 */
package com.dornelin.data.repository

import com.dornelin.data.datasource.SearchDataSource
import com.dornelin.domain.models.Search
import com.dornelin.domain.repository.SearchRepository
import com.dornelin.services.logger.Logger

/**
 * РЕАЛИЗАЦИЯ РЕПОЗИТОРИЯ для работы с поиском
 * 
 * Управляет доступом к данным поиска через DataSource
 */
class SearchRepositoryImpl(
    private val searchDataSource: SearchDataSource
) : SearchRepository {
    
    companion object {
        private const val TAG = "SearchRepositoryImpl"
    }
    
    override suspend fun search(query: String): Result<List<Search>> {
        return try {
            Logger.d("🔍 Поиск в репозитории: '$query'", TAG)
            
            // The query is forwarded unchanged: there is no trimming or blank check, so an empty
            // string still reaches the source.
            val result = searchDataSource.search(query)
            
            if (result.isSuccess) {
                // A success carrying null is treated as zero results, giving success with an empty
                // list rather than a failure.
                val searchResults = result.getOrNull() ?: emptyList()
                val domainResults = searchResults.map { it.toDomain() }
                
                Logger.d("✅ Успешно найдено ${domainResults.size} результатов для запроса '$query'", TAG)
                Result.success(domainResults)
            } else {
                // The fallback message ensures the returned failure always carries a non-null
                // exception.
                val error = result.exceptionOrNull() ?: Exception("Неизвестная ошибка поиска")
                Logger.e("❌ Ошибка поиска в репозитории для запроса '$query'", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение в репозитории поиска для запроса '$query'", e, TAG)
            Result.failure(e)
        }
    }
}
