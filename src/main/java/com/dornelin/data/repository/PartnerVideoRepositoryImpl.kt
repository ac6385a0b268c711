/*
 * Loads one page of partner videos from PartnerVideoDataSource, maps each DTO to the PartnerVideo
 * domain model and wraps the outcome in a Result. A failure from the data source is passed on. An
 * Exception thrown while fetching or mapping is caught, logged under TAG and returned as
 * Result.failure.
 */
package com.dornelin.data.repository

import com.dornelin.data.datasource.PartnerVideoDataSource
import com.dornelin.domain.models.PartnerVideo
import com.dornelin.domain.repository.PartnerVideoRepository
import com.dornelin.services.logger.Logger

/**
 * Implementation of PartnerVideoRepository
 * Handles data operations and mapping between DTO and Domain models
 */
class PartnerVideoRepositoryImpl(
    private val dataSource: PartnerVideoDataSource
) : PartnerVideoRepository {
    
    companion object {
        private const val TAG = "PartnerVideoRepoImpl"
    }
    
    override suspend fun getPartnerVideos(page: Int): Result<List<PartnerVideo>> {
        return try {
            Logger.d("🎬 Запрос партнёрских видео через репозиторий, страница: $page", TAG)
            
            val result = dataSource.getPartnerVideos(page)
            
            if (result.isSuccess) {
                // A success with a null list counts as an empty page, so the caller gets zero
                // videos rather than an error.
                val videoDataList = result.getOrNull() ?: emptyList()
                
                // Преобразуем DTO в доменные модели
                val videoList = videoDataList.map { it.toDomain() }
                
                Logger.d("✅ Получено ${videoList.size} партнёрских видео через репозиторий", TAG)
                Result.success(videoList)
            } else {
                // The fallback exception gives the returned failure a non-null cause.
                val exception = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения партнёрских видео через репозиторий", exception, TAG)
                Result.failure(exception)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении партнёрских видео через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
}
