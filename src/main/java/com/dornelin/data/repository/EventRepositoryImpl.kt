package com.dornelin.data.repository

import com.dornelin.data.datasource.EventDataSource
import com.dornelin.domain.models.Event
import com.dornelin.domain.repository.EventRepository
import com.dornelin.services.logger.Logger

/**
 * Реализация EventRepository
 * Преобразует DTO в доменные модели и обрабатывает ошибки
 */
class EventRepositoryImpl(
    private val eventDataSource: EventDataSource
) : EventRepository {

    /**
     * TAG is passed to every Logger call, so this class's log lines can be filtered together.
     */
    companion object {
        private const val TAG = "EventRepositoryImpl"
    }

    override suspend fun getEvents(): Result<List<Event>> {
        return try {
            Logger.d("📅 Запрос событий через репозиторий", TAG)

            val result = eventDataSource.getEvents()

            if (result.isSuccess) {
                // If the successful value is null, an empty list is returned as success rather
                // than a failure.
                val events = result.getOrNull()?.map { it.toDomain() } ?: emptyList()
                Logger.d("✅ Получено ${events.size} событий через репозиторий", TAG)
                Result.success(events)
            } else {
                // A failed Result from the Kotlin standard library always carries an exception, so
                // this fallback only satisfies the nullable type.
                val exception = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения событий через репозиторий", exception, TAG)
                Result.failure(exception)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении событий через репозиторий", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Same flow as getEvents; this method selects nothing itself beyond calling the
     * upcoming-events source.
     */
    override suspend fun getUpcomingEvents(): Result<List<Event>> {
        return try {
            Logger.d("📅 Запрос предстоящих событий через репозиторий", TAG)

            val result = eventDataSource.getUpcomingEvents()

            if (result.isSuccess) {
                val events = result.getOrNull()?.map { it.toDomain() } ?: emptyList()
                Logger.d("✅ Получено ${events.size} предстоящих событий через репозиторий", TAG)
                Result.success(events)
            } else {
                val exception = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения предстоящих событий через репозиторий", exception, TAG)
                Result.failure(exception)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении предстоящих событий через репозиторий", e, TAG)
            Result.failure(e)
        }
    }

    override suspend fun getEventById(id: Int): Result<Event> {
        return try {
            Logger.d("📅 Запрос события по ID через репозиторий: $id", TAG)

            val result = eventDataSource.getEventById(id)

            if (result.isSuccess) {
                val domainModel = result.getOrNull()?.toDomain()
                if (domainModel != null) {
                    Logger.d("✅ Получено событие через репозиторий: ${domainModel.title}", TAG)
                    Result.success(domainModel)
                } else {
                    val exception = Exception("Failed to map event DTO to domain model")
                    Logger.e("❌ Ошибка маппинга события $id", exception, TAG)
                    Result.failure(exception)
                }
            } else {
                val exception = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения события $id через репозиторий", exception, TAG)
                Result.failure(exception)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении события $id через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
}
