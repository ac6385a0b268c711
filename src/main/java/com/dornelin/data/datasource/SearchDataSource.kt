/*
 * Checks the query length, builds the search URL with the query as a parameter, sends a GET
 * through NetworkClient and parses the body as SearchResponseDto, returning only its data list. A
 * query that is too short, a non-success HTTP response and any thrown exception each become a
 * logged Result failure, so callers never see an exception.
 */
package com.dornelin.data.datasource

import com.google.gson.Gson
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.dto.SearchDto
import com.dornelin.data.dto.SearchResponseDto
import com.dornelin.data.endpoints.SearchEndpoints
import com.dornelin.services.logger.Logger

/**
 * Источник данных для поиска.
 * 
 * Отвечает за:
 * - Выполнение поиска по запросу
 */
class SearchDataSource(
    private val networkClient: NetworkClient,
    private val gson: Gson = Gson()
) {
    
    /**
     * Выполнить поиск по запросу.
     * 
     * @param query Поисковый запрос (минимум 3 символа)
     * @return Список результатов поиска или ошибка
     */
    suspend fun search(query: String): Result<List<SearchDto>> {
        return try {
            // Проверяем минимальную длину запроса
            if (query.length < MIN_QUERY_LENGTH) {
                val error = IllegalArgumentException("Поисковый запрос должен содержать минимум $MIN_QUERY_LENGTH символа")
                Logger.e("❌ Слишком короткий поисковый запрос: '$query'", error, TAG)
                // This return exits from inside try, so the error is logged only once here and is
                // not caught again below.
                return Result.failure(error)
            }
            
            Logger.d("🔍 Поиск: '$query'", TAG)
            
            val url = SearchEndpoints.SEARCH.getUrlWithQueryParams(mapOf("query" to query))
            val response = networkClient.get(url)
            
            if (response.isSuccess) {
                // An empty or "null" body makes fromJson return null, so reading data on the next
                // line throws and the catch turns it into a failure.
                val searchResponse = gson.fromJson(
                    response.body,
                    SearchResponseDto::class.java
                )
                
                Logger.d("✅ Найдено ${searchResponse.data.size} результатов для запроса '$query'", TAG)
                Result.success(searchResponse.data)
            } else {
                val exception = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка поиска для запроса '$query'", exception, TAG)
                Result.failure(exception)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение при поиске запроса '$query'", e, TAG)
            Result.failure(e)
        }
    }
    
    companion object {
        private const val TAG = "SearchDataSource"
        private const val MIN_QUERY_LENGTH = 3
    }
}
