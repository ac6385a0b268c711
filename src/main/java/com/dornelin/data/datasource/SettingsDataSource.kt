/*
 * Fetches server settings with one GET to a fixed endpoint, parses the whole body into
 * SettingsResponseDto and returns that object rather than extracting a list from it. A non-success
 * response and any exception are logged and returned as Result failures.
 */
package com.dornelin.data.datasource

import com.google.gson.Gson
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.dto.SettingsResponseDto
import com.dornelin.data.endpoints.SettingsEndpoints
import com.dornelin.services.logger.Logger

/**
 * Источник данных для получения настроек с сервера.
 * 
 * Отвечает за:
 * - Получение настроек с сервера
 */
class SettingsDataSource(
    private val networkClient: NetworkClient,
    private val gson: Gson = Gson()
) {
    
    /**
     * Получить настройки с сервера.
     * 
     * @return Настройки с сервера или ошибка
     */
    suspend fun fetchSettings(): Result<SettingsResponseDto> {
        return try {
            Logger.d("⚙️ Запрос настроек с сервера", TAG)
            
            // The endpoint's url is used as is, with no id or query parameters added.
            val response = networkClient.get(SettingsEndpoints.GET_SETTINGS.url)
            
            if (response.isSuccess) {
                val settingsResponse = gson.fromJson(
                    response.body,
                    SettingsResponseDto::class.java
                )
                
                // Reading result here means a null parse (empty body) throws before the success
                // path. The catch then turns it into a failure instead of a success that holds
                // null.
                Logger.d("✅ Получены настройки: ${settingsResponse.result.size} параметров", TAG)
                Result.success(settingsResponse)
            } else {
                val exception = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения настроек", exception, TAG)
                Result.failure(exception)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении настроек", e, TAG)
            Result.failure(e)
        }
    }
    
    companion object {
        private const val TAG = "SettingsDataSource"
    }
}
