/*
 * Fetches news items over the network and wraps each outcome in a Kotlin Result, so no exception
 * escapes to callers. Both methods build a URL from NewsEndpoints, call networkClient.get, and
 * parse a successful body with the shared Gson instance. A non-success response becomes a failure
 * carrying the HTTP code and error text, and anything thrown on the way is logged and returned as
 * a failure.
 */
package com.dornelin.data.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.dto.ApiResponseDto
import com.dornelin.data.dto.NewsDto
import com.dornelin.data.endpoints.NewsEndpoints
import com.dornelin.services.logger.Logger

/**
 * DataSource для работы с новостями
 */
class NewsDataSource(
    private val networkClient: NetworkClient,
    private val gson: Gson = Gson()
) {
    companion object {
        /**
         * Passed to every Logger call so that this class's log lines can be filtered by source.
         */
        private const val TAG = "NewsDataSource"
    }
    
    /**
     * Получить список новостей
     */
    suspend fun getNews(page: Int = 1): Result<List<NewsDto>> {
        return try {
            Logger.d("📰 Запрос списка новостей, страница: $page", TAG)
            
            // The page is passed to the endpoint as a string under the "page" key, so the default
            // page 1 is sent as "1".
            val url = NewsEndpoints.GET_NEWS.getUrl(mapOf("page" to page.toString()))
            val response = networkClient.get(url)
            
            if (response.isSuccess) {
                // The anonymous TypeToken subclass keeps the generic type ApiResponseDto<NewsDto>
                // at run time, which a plain class literal would lose to erasure; only the
                // wrapper's data list is returned.
                val newsResponse = gson.fromJson<ApiResponseDto<NewsDto>>(response.body, object : TypeToken<ApiResponseDto<NewsDto>>() {}.type)
                Logger.d("✅ Получено ${newsResponse.data.size} новостей", TAG)
                Result.success(newsResponse.data)
            } else {
                // The message combines the response code and error, so a 404 response would read
                // "HTTP 404: " followed by that error text.
                val exception = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения новостей", exception, TAG)
                Result.failure(exception)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении новостей", e, TAG)
            Result.failure(e)
        }
    }
    
    /**
     * Получить новость по ID
     */
    suspend fun getNewsById(id: Int): Result<NewsDto> {
        return try {
            Logger.d("📰 Запрос новости по ID: $id", TAG)
            
            val url = NewsEndpoints.GET_NEWS_BY_ID.getUrlWithId(id)
            val response = networkClient.get(url)
            
            if (response.isSuccess) {
                // A single item is parsed directly into NewsDto, with no ApiResponseDto wrapper
                // around it.
                val news = gson.fromJson(response.body, NewsDto::class.java)
                Logger.d("✅ Получена новость: ${news.title}", TAG)
                Result.success(news)
            } else {
                val exception = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения новости $id", exception, TAG)
                Result.failure(exception)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении новости $id", e, TAG)
            Result.failure(e)
        }
    }
}
