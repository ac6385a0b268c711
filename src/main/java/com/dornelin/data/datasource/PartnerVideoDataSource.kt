/*
 * Fetches one page of partner videos and returns it as a Kotlin Result. It builds the URL from
 * PartnerVideoEndpoints, calls networkClient.get, and on success parses the body with Gson. A
 * non-success response or any thrown exception is logged and turned into a failure rather than
 * rethrown.
 */
package com.dornelin.data.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.dto.ApiResponseDto
import com.dornelin.data.dto.PartnerVideoDto
import com.dornelin.data.endpoints.PartnerVideoEndpoints
import com.dornelin.services.logger.Logger

/**
 * DataSource для работы с партнёрскими видео
 */
class PartnerVideoDataSource(
    private val networkClient: NetworkClient,
    private val gson: Gson = Gson()
) {
    companion object {
        private const val TAG = "PartnerVideoDataSource"
    }
    
    /**
     * Получить список партнёрских видео
     */
    suspend fun getPartnerVideos(page: Int = 1): Result<List<PartnerVideoDto>> {
        return try {
            Logger.d("🎬 Запрос партнёрских видео, страница: $page", TAG)
            
            // The page goes to the endpoint as a string under the "page" key, so page 3 is sent as
            // "3".
            val url = PartnerVideoEndpoints.GET_PARTNER_VIDEOS.getUrlWithQueryParams(mapOf("page" to page.toString()))
            val response = networkClient.get(url)
            
            if (response.isSuccess) {
                // TypeToken keeps the generic ApiResponseDto<PartnerVideoDto> type at run time; if
                // parsing throws, the catch below returns it as a failure.
                val videoResponse = gson.fromJson<ApiResponseDto<PartnerVideoDto>>(response.body, object : TypeToken<ApiResponseDto<PartnerVideoDto>>() {}.type)
                Logger.d("✅ Получено ${videoResponse.data.size} партнёрских видео", TAG)
                Result.success(videoResponse.data)
            } else {
                // The failure message carries both the HTTP code and the error text from the
                // response.
                val exception = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения партнёрских видео", exception, TAG)
                Result.failure(exception)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении партнёрских видео", e, TAG)
            Result.failure(e)
        }
    }
}
