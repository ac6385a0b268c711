/*
 * Fetches tour data over HTTP through NetworkClient, turns the JSON bodies into DTOs with Gson and
 * returns every outcome as a Kotlin Result. Each of the four suspend methods builds a URL from
 * TourEndpoints, sends a GET and parses the body only when the response reports success. A
 * non-success response becomes a failure whose Exception carries the HTTP code and error text. Any
 * thrown exception, from the network call or from parsing, is logged and returned as a failure
 * instead of propagating. The methods share only the injected client and Gson instance, so they
 * need no particular call order.
 */
package com.dornelin.data.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.dto.ApiResponseDto
import com.dornelin.data.dto.TourCountryDto
import com.dornelin.data.dto.TourDto
import com.dornelin.data.endpoints.TourEndpoints
import com.dornelin.services.logger.Logger

/**
 * The Gson default is a fresh instance; a configured one can be passed in to change how the DTOs
 * are parsed.
 */
class TourDataSource(
    private val networkClient: NetworkClient,
    private val gson: Gson = Gson()
) {
    companion object {
        private const val TAG = "TourDataSource"
    }

    /**
     * The paged list arrives wrapped in ApiResponseDto, and only its data field is returned. The
     * page goes through getUrl's params map, so page 2 becomes the entry "page" to "2".
     */
    suspend fun getTours(page: Int = 1): Result<List<TourDto>> {
        return try {
            Logger.d("✈️ Запрос списка туров, страница: $page", TAG)
            
            val params = mapOf("page" to page.toString())
            val url = TourEndpoints.GET_TOURS.getUrl(params)
            
            val response = networkClient.get(url)
            if (response.isSuccess) {
                // The anonymous TypeToken subclass keeps the generic type argument at runtime,
                // which Gson needs to build TourDto elements for the wrapper.
                val apiResponse = gson.fromJson<ApiResponseDto<TourDto>>(
                    response.body,
                    object : TypeToken<ApiResponseDto<TourDto>>() {}.type
                )
                Logger.d("✅ Получено ${apiResponse.data.size} туров", TAG)
                Result.success(apiResponse.data)
            } else {
                // For a 404, the message reads "HTTP 404: " followed by the response's error text.
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения туров", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении туров", e, TAG)
            Result.failure(e)
        }
    }

    suspend fun getTourById(id: Int): Result<TourDto> {
        return try {
            Logger.d("✈️ Запрос тура по ID: $id", TAG)
            
            val url = TourEndpoints.GET_TOUR_BY_ID.getUrlWithId(id)
            val response = networkClient.get(url)
            
            if (response.isSuccess) {
                // A single tour is parsed straight into TourDto, without the ApiResponseDto
                // wrapper that the list endpoints use.
                val tour = gson.fromJson(response.body, TourDto::class.java)
                Logger.d("✅ Получен тур: ${tour.title}", TAG)
                Result.success(tour)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения тура $id", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении тура $id", e, TAG)
            Result.failure(e)
        }
    }

    suspend fun getTourCountries(): Result<List<TourCountryDto>> {
        return try {
            Logger.d("🌍 Запрос списка стран для туров", TAG)
            
            val url = TourEndpoints.GET_TOUR_COUNTRIES.getUrl()
            Logger.d("🌍 URL для стран: $url", TAG)
            val response = networkClient.get(url)
            
            if (response.isSuccess) {
                // The countries body is parsed as a bare JSON array rather than an ApiResponseDto,
                // so the list is returned as is.
                val countries = gson.fromJson<List<TourCountryDto>>(
                    response.body,
                    object : TypeToken<List<TourCountryDto>>() {}.type
                )
                Logger.d("✅ Получено ${countries.size} стран", TAG)
                Result.success(countries)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения стран", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении стран", e, TAG)
            Result.failure(e)
        }
    }

    suspend fun getToursByCountry(countryId: Int, page: Int = 1): Result<List<TourDto>> {
        return try {
            Logger.d("✈️ Запрос туров для страны $countryId, страница: $page", TAG)
            
            // Here the page is appended as a literal query string rather than through a params
            // map. For countryId 5 and page 2, the id URL ends with "?page=2".
            val url = TourEndpoints.GET_TOURS_BY_COUNTRY.getUrlWithId(countryId) + "?page=$page"
            Logger.d("✈️ URL для туров по стране: $url", TAG)
            val response = networkClient.get(url)
            
            if (response.isSuccess) {
                val apiResponse = gson.fromJson<ApiResponseDto<TourDto>>(
                    response.body,
                    object : TypeToken<ApiResponseDto<TourDto>>() {}.type
                )
                Logger.d("✅ Получено ${apiResponse.data.size} туров для страны $countryId", TAG)
                Result.success(apiResponse.data)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения туров для страны $countryId", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении туров для страны $countryId", e, TAG)
            Result.failure(e)
        }
    }
}
