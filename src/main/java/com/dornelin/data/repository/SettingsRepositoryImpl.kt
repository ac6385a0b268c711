/*
 * Fetches settings from the data source and unwraps its response into a Result holding only the
 * string key-value map. A failed data source Result, a null response, a false success flag or a
 * thrown exception each become a failure, logged under TAG.
 */
package com.dornelin.data.repository

import com.dornelin.data.datasource.SettingsDataSource
import com.dornelin.domain.repository.SettingsRepository
import com.dornelin.services.logger.Logger

/**
 * Реализация репозитория для работы с настройками
 */
class SettingsRepositoryImpl(
    private val settingsDataSource: SettingsDataSource
) : SettingsRepository {

    companion object {
        private const val TAG = "SettingsRepositoryImpl"
    }

    override suspend fun fetchSettings(): Result<Map<String, String>> {
        return try {
            Logger.d("⚙️ Запрос настроек через репозиторий", TAG)

            val result = settingsDataSource.fetchSettings()
            if (result.isSuccess) {
                val response = result.getOrNull()
                // A null payload and a payload whose success flag is false both end here as the
                // same "success=false" failure, so callers cannot tell them apart.
                if (response != null && response.success) {
                    Logger.d("✅ Получены настройки: ${response.result.size} параметров", TAG)
                    Result.success(response.result)
                } else {
                    val error = Exception("Server returned success=false")
                    Logger.e("❌ Сервер вернул success=false", error, TAG)
                    Result.failure(error)
                }
            } else {
                val error = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения настроек через репозиторий", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении настроек через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
}
