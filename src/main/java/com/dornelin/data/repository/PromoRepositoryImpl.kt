/*
 * Serves promo data as domain Promo objects from two data sources, converting their DTO results
 * and logging each outcome. The list call goes straight to the promo source. The by-id call first
 * scans the merged content list for a matching promo item. It falls back to the per-id promo call
 * only when no item matches or the merged fetch fails. Both methods report failures as Result
 * values rather than throwing, because each catches any Exception raised inside it.
 */
package com.dornelin.data.repository

import com.dornelin.data.datasource.MergedContentDataSource
import com.dornelin.data.datasource.PromoDataSource
import com.dornelin.domain.models.Promo
import com.dornelin.domain.repository.PromoRepository
import com.dornelin.services.logger.Logger

/**
 * РЕАЛИЗАЦИЯ РЕПОЗИТОРИЯ для работы с промо-акциями
 * 
 * Управляет доступом к данным промо-акций через DataSource
 */
class PromoRepositoryImpl(
    private val promoDataSource: PromoDataSource,
    private val mergedContentDataSource: MergedContentDataSource
) : PromoRepository {
    
    companion object {
        private const val TAG = "PromoRepositoryImpl"
    }
    
    override suspend fun getPromos(): Result<List<Promo>> {
        return try {
            Logger.d("🎁 Запрос промо-акций через репозиторий", TAG)
            
            val result = promoDataSource.getPromos()
            
            if (result.isSuccess) {
                // A success whose value is null becomes an empty list here, so callers get success
                // with zero promos rather than a failure.
                val promos = result.getOrNull()?.map { it.toDomain() } ?: emptyList()
                Logger.d("✅ Получено ${promos.size} промо-акций через репозиторий", TAG)
                Result.success(promos)
            } else {
                // The fallback guarantees the returned failure always carries a non-null
                // exception.
                val error = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения промо-акций через репозиторий", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении промо-акций через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
    
    override suspend fun getPromoById(id: Int): Result<Promo> {
        return try {
            Logger.d("🎁 Запрос промо-акции по ID через репозиторий: $id", TAG)
            
            // Сначала ищем промо в merged-content (там есть даты промо)
            println("🔍 PromoRepositoryImpl: Ищем промо ID=$id в merged-content...")
            // A failed merged fetch is not returned to the caller. Control drops to the direct
            // source below, so the direct call can still answer when merged content is
            // unavailable.
            val mergedResult = mergedContentDataSource.getMergedContent()
            if (mergedResult.isSuccess) {
                val mergedItems = mergedResult.getOrNull() ?: emptyList()
                // Both conditions must hold, so a non-promo item with the same id is skipped. With
                // duplicates, the first matching item in list order is used.
                val mergedPromo = mergedItems.find { it.id == id && it.isPromo() }
                
                if (mergedPromo != null) {
                    println("✅ PromoRepositoryImpl: Найдена промо в merged-content с датами!")
                    val mergedDomain = mergedPromo.toDomain()
                    // Builds the result from the mapped merged item, so promoStart, promoEnd and
                    // formattedPromoRange come from merged content and not from the promo source.
                    val promo = Promo(
                        id = mergedDomain.id,
                        title = mergedDomain.title,
                        image = mergedDomain.image,
                        content = mergedDomain.content,
                        contentMarkdown = mergedDomain.contentMarkdown,
                        promoStart = mergedDomain.promoStart,
                        promoEnd = mergedDomain.promoEnd,
                        imageWidth = mergedDomain.imageWidth,
                        imageHeight = mergedDomain.imageHeight,
                        formattedPromoRange = mergedDomain.formattedPromoRange
                    )
                    Logger.d("✅ Получена промо-акция из merged-content: ${promo.title}", TAG)
                    // The early return skips the direct source entirely whenever merged content
                    // already holds the promo.
                    return Result.success(promo)
                }
            }
            
            // Fallback: Пробуем прямой API
            println("⚠️ PromoRepositoryImpl: Промо не найдена в merged-content, используем прямой API...")
            val result = promoDataSource.getPromoById(id)
            
            if (result.isSuccess) {
                // Null here means the source succeeded with a null value. Unlike getPromos, which
                // yields an empty list, this path reports it as a failure.
                val promo = result.getOrNull()?.toDomain()
                if (promo != null) {
                    Logger.d("✅ Получена промо-акция через прямой API: ${promo.title}", TAG)
                    Result.success(promo)
                } else {
                    val error = Exception("Failed to map promo DTO to domain model")
                    Logger.e("❌ Ошибка маппинга промо-акции $id", error, TAG)
                    Result.failure(error)
                }
            } else {
                val error = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения промо-акции $id через репозиторий", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            // Exceptions from either source or from mapping land here, including ones thrown
            // during the merged lookup before any fallback runs.
            Logger.e("❌ Исключение при получении промо-акции $id через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
}
