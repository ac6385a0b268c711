package com.dornelin.data.repository

import com.dornelin.data.datasource.MergedContentDataSource
import com.dornelin.domain.models.MergedContent
import com.dornelin.domain.repository.MergedContentRepository
import com.dornelin.services.logger.Logger

/**
 * Реализация репозитория объединенного контента (новости + промо-акции)
 */
class MergedContentRepositoryImpl(
    private val mergedContentDataSource: MergedContentDataSource
) : MergedContentRepository {

    companion object {
        /**
         * Passed to every Logger call so all messages from this class share one tag.
         */
        private const val TAG = "MergedContentRepositoryImpl"
    }

    /**
     * Получить объединенный контент (новости + промо-акции)
     */
    override suspend fun getMergedContent(): Result<List<MergedContent>> {
        return try {
            Logger.d("📰🎁 Запрос объединенного контента через репозиторий", TAG)
            
            // Получаем данные через DataSource
            val result = mergedContentDataSource.getMergedContent()
            
            if (result.isSuccess) {
                // Конвертируем DTO в domain модели
                val domainContents = result.getOrNull()?.map { it.toDomain() } ?: emptyList()
                
                // These counts feed only the log line and leave the returned list unchanged, e.g.
                // 5 items split as 3 news and 2 promos are logged as 5, 3 and 2.
                val newsCount = domainContents.count { it.isNews() }
                val promoCount = domainContents.count { it.isPromo() }
                
                Logger.d("✅ Получено ${domainContents.size} элементов через репозиторий: $newsCount новостей, $promoCount промо-акций", TAG)
                Result.success(domainContents)
            } else {
                // A failed Kotlin Result always holds an exception, so the fallback only keeps
                // error non-null for Logger.e and Result.failure.
                val error = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения объединенного контента через репозиторий", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении объединенного контента через репозиторий", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Получить только новости
     */
    override suspend fun getNewsOnly(): Result<List<MergedContent>> {
        return try {
            Logger.d("📰 Запрос только новостей через репозиторий", TAG)
            
            // Same steps as getMergedContent, without the per-type counts.
            val result = mergedContentDataSource.getNewsOnly()
            
            if (result.isSuccess) {
                val domainContents = result.getOrNull()?.map { it.toDomain() } ?: emptyList()
                Logger.d("✅ Получено ${domainContents.size} новостей через репозиторий", TAG)
                Result.success(domainContents)
            } else {
                val error = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения новостей через репозиторий", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении новостей через репозиторий", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Получить только промо-акции
     */
    override suspend fun getPromosOnly(): Result<List<MergedContent>> {
        return try {
            Logger.d("🎁 Запрос только промо-акций через репозиторий", TAG)
            
            // Same steps as getNewsOnly, calling the promo-only fetch of the data source instead.
            val result = mergedContentDataSource.getPromosOnly()
            
            if (result.isSuccess) {
                val domainContents = result.getOrNull()?.map { it.toDomain() } ?: emptyList()
                Logger.d("✅ Получено ${domainContents.size} промо-акций через репозиторий", TAG)
                Result.success(domainContents)
            } else {
                val error = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения промо-акций через репозиторий", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении промо-акций через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
}
