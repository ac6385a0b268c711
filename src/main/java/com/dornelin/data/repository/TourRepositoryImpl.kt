package com.dornelin.data.repository

import com.dornelin.data.datasource.TourDataSource
import com.dornelin.domain.models.Tour
import com.dornelin.domain.models.TourCountry
import com.dornelin.domain.repository.TourRepository
import com.dornelin.services.logger.Logger

/**
 * 🗄️ Реализация репозитория для работы с турами
 */
class TourRepositoryImpl(
    private val tourDataSource: TourDataSource
) : TourRepository {

    /**
     * Every Logger call in this class passes TAG, so its log lines share one label.
     */
    companion object {
        private const val TAG = "TourRepositoryImpl"
    }

    /**
     * The page number is forwarded unchanged to the data source; nothing here checks or clamps it.
     */
    override suspend fun getTours(page: Int): Result<List<Tour>> {
        return try {
            Logger.d("✈️ Получение списка туров в репозитории, страница: $page", TAG)
            
            val result = tourDataSource.getTours(page)
            
            if (result.isSuccess) {
                // A success that holds null becomes an empty list, so callers see zero tours
                // instead of an error.
                val tourDtos = result.getOrNull() ?: emptyList()
                
                // Конвертируем DTO в Domain модели
                val tours = tourDtos.mapNotNull { dto ->
                    dto.toDomain()
                }
                
                Logger.d("✅ Успешно получено ${tours.size} туров", TAG)
                Result.success(tours)
                
            } else {
                // Сохраняем оригинальную ошибку
                val exception = result.exceptionOrNull() 
                    ?: Exception("Неизвестная ошибка получения туров")
                
                Logger.e("❌ Ошибка получения туров в репозитории", exception, TAG)
                Result.failure(exception)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение в репозитории туров", e, TAG)
            Result.failure(e)
        }
    }

    override suspend fun getTourById(id: Int): Result<Tour> {
        return try {
            Logger.d("✈️ Получение тура по ID в репозитории: $id", TAG)
            
            val result = tourDataSource.getTourById(id)
            
            if (result.isSuccess) {
                val tourDto = result.getOrNull()
                
                // Конвертируем DTO в Domain модель
                val tour = tourDto?.toDomain()
                
                if (tour != null) {
                    Logger.d("✅ Успешно получен тур: ${tour.title}", TAG)
                    Result.success(tour)
                } else {
                    // Both causes share this one message, so the log cannot tell a missing tour
                    // apart from bad data.
                    val error = Exception("Тур не найден или содержит некорректные данные")
                    Logger.e("❌ Тур не найден в репозитории", error, TAG)
                    Result.failure(error)
                }
                
            } else {
                // Сохраняем оригинальную ошибку
                val exception = result.exceptionOrNull() 
                    ?: Exception("Неизвестная ошибка получения тура")
                
                Logger.e("❌ Ошибка получения тура в репозитории", exception, TAG)
                Result.failure(exception)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение в репозитории тура", e, TAG)
            Result.failure(e)
        }
    }

    override suspend fun getTourCountries(): Result<List<TourCountry>> {
        return try {
            Logger.d("🌍 Получение списка стран в репозитории", TAG)
            
            val result = tourDataSource.getTourCountries()
            
            if (result.isSuccess) {
                // Same rule as for tours: a null success value gives an empty country list.
                val countryDtos = result.getOrNull() ?: emptyList()
                
                // Конвертируем DTO в Domain модели
                val countries = countryDtos.mapNotNull { dto ->
                    dto.toDomain()
                }
                
                Logger.d("✅ Успешно получено ${countries.size} стран", TAG)
                Result.success(countries)
                
            } else {
                // Сохраняем оригинальную ошибку
                val exception = result.exceptionOrNull() 
                    ?: Exception("Неизвестная ошибка получения стран")
                
                Logger.e("❌ Ошибка получения стран в репозитории", exception, TAG)
                Result.failure(exception)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение в репозитории стран", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Same flow as getTours, with countryId and page passed through unchanged; the country id is
     * included in the log lines to tell these calls apart.
     */
    override suspend fun getToursByCountry(countryId: Int, page: Int): Result<List<Tour>> {
        return try {
            Logger.d("✈️ Получение туров для страны $countryId в репозитории, страница: $page", TAG)
            
            val result = tourDataSource.getToursByCountry(countryId, page)
            
            if (result.isSuccess) {
                val tourDtos = result.getOrNull() ?: emptyList()
                
                // Конвертируем DTO в Domain модели
                val tours = tourDtos.mapNotNull { dto ->
                    dto.toDomain()
                }
                
                Logger.d("✅ Успешно получено ${tours.size} туров для страны $countryId", TAG)
                Result.success(tours)
                
            } else {
                // Сохраняем оригинальную ошибку
                val exception = result.exceptionOrNull() 
                    ?: Exception("Неизвестная ошибка получения туров для страны")
                
                Logger.e("❌ Ошибка получения туров для страны в репозитории", exception, TAG)
                Result.failure(exception)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение в репозитории туров для страны", e, TAG)
            Result.failure(e)
        }
    }
}
