package com.dornelin.data.repository

import com.dornelin.data.datasource.PartnerDataSource
import com.dornelin.domain.models.Partner
import com.dornelin.domain.models.PartnerCategory
import com.dornelin.domain.repository.PartnerRepository
import com.dornelin.services.logger.Logger

/**
 * Репозиторий партнеров: получает DTO из источника данных и преобразует их в доменные модели.
 */
class PartnerRepositoryImpl(
    private val partnerDataSource: PartnerDataSource
) : PartnerRepository {

    /**
     * Passed to every Logger call here so this class's messages can be filtered together.
     */
    companion object {
        private const val TAG = "PartnerRepositoryImpl"
    }

    /**
     * A partner whose DTO maps to null is dropped rather than failing the page. For example, if
     * the source returns 5 DTOs and 2 map to null, the caller gets 3 partners and the log reports
     * 3.
     */
    override suspend fun getPartners(page: Int): Result<List<Partner>> {
        return try {
            Logger.d("🤝 Запрос партнеров через репозиторий, страница: $page", TAG)
            val result = partnerDataSource.getPartners(page)

            // Both fold branches produce a Result, so the fold's value is the method's return
            // value and no second wrapping happens.
            result.fold(
                onSuccess = { dtos ->
                    val partners = dtos.mapNotNull { it.toDomain() }
                    Logger.d("✅ Получено ${partners.size} партнеров через репозиторий", TAG)
                    Result.success(partners)
                },
                onFailure = { exception ->
                    Logger.e("❌ Ошибка получения партнеров через репозиторий", exception, TAG)
                    Result.failure(exception)
                }
            )
        } catch (e: Exception) {
            // Reached when the source call, the mapping or a log call throws instead of returning
            // a failure. The exception becomes a failure, so callers only need to inspect the
            // Result.
            Logger.e("❌ Исключение при получении партнеров через репозиторий", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Unlike the list methods, a DTO that maps to null is not skipped but turned into a failure,
     * so a success here always carries a partner.
     */
    override suspend fun getPartnerById(id: Int): Result<Partner> {
        return try {
            Logger.d("🤝 Запрос партнера по ID через репозиторий: $id", TAG)
            val result = partnerDataSource.getPartnerById(id)
            
            result.fold(
                onSuccess = { dto ->
                    val partner = dto.toDomain()
                    if (partner != null) {
                        Logger.d("✅ Получен партнер через репозиторий: ${partner.title}", TAG)
                        Result.success(partner)
                    } else {
                        // A plain Exception with a fixed message, so callers cannot tell a mapping
                        // failure from other failures by its type.
                        val error = Exception("Failed to map partner DTO to domain model")
                        Logger.e("❌ Ошибка маппинга партнера $id", error, TAG)
                        Result.failure(error)
                    }
                },
                onFailure = { exception ->
                    Logger.e("❌ Ошибка получения партнера $id через репозиторий", exception, TAG)
                    Result.failure(exception)
                }
            )
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении партнера $id через репозиторий", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Uses map rather than mapNotNull. The declared element type is non-null, so each category DTO
     * maps to a category and the result has as many items as the source returned.
     */
    override suspend fun getCategories(): Result<List<PartnerCategory>> {
        return try {
            Logger.d("📂 Запрос категорий партнеров через репозиторий", TAG)
            val result = partnerDataSource.getCategories()

            result.fold(
                onSuccess = { dtos ->
                    val categories = dtos.map { it.toDomain() }
                    Logger.d("✅ Получено ${categories.size} категорий через репозиторий", TAG)
                    Result.success(categories)
                },
                onFailure = { exception ->
                    Logger.e("❌ Ошибка получения категорий через репозиторий", exception, TAG)
                    Result.failure(exception)
                }
            )
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении категорий через репозиторий", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Same drop-on-null mapping as getPartners, but with no page argument.
     */
    override suspend fun getLastPartners(): Result<List<Partner>> {
        return try {
            Logger.d("🤝 Запрос последних партнеров через репозиторий", TAG)
            val result = partnerDataSource.getLastPartners()

            result.fold(
                onSuccess = { dtos ->
                    val partners = dtos.mapNotNull { it.toDomain() }
                    Logger.d("✅ Получено ${partners.size} последних партнеров через репозиторий", TAG)
                    Result.success(partners)
                },
                onFailure = { exception ->
                    Logger.e("❌ Ошибка получения последних партнеров через репозиторий", exception, TAG)
                    Result.failure(exception)
                }
            )
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении последних партнеров через репозиторий", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * The category id goes to the source unchanged and appears in every log line. An empty list
     * from the source becomes an empty success, not a failure.
     */
    override suspend fun getPartnersByCategory(categoryId: Int): Result<List<Partner>> {
        return try {
            Logger.d("🤝 Запрос партнеров по категории через репозиторий: $categoryId", TAG)
            val result = partnerDataSource.getPartnersByCategory(categoryId)

            result.fold(
                onSuccess = { dtos ->
                    val partners = dtos.mapNotNull { it.toDomain() }
                    Logger.d("✅ Получено ${partners.size} партнеров категории $categoryId через репозиторий", TAG)
                    Result.success(partners)
                },
                onFailure = { exception ->
                    Logger.e("❌ Ошибка получения партнеров категории $categoryId через репозиторий", exception, TAG)
                    Result.failure(exception)
                }
            )
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении партнеров категории $categoryId через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
}
