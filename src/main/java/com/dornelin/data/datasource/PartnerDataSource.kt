/*
 * Fetches partner records and partner categories over HTTP and turns the JSON bodies into DTOs
 * wrapped in a Result. Each public suspend function follows the same path: it builds a URL from a
 * PartnerEndpoints entry, calls networkClient.get, and on success parses the body with the shared
 * gson instance. On an unsuccessful response it builds an Exception from the status code and error
 * text. Anything thrown while building the URL, making the request or parsing is logged and
 * returned as a failed Result rather than propagated. The class keeps no state besides the client
 * and the parser, so the calls may be made in any order.
 */
package com.dornelin.data.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.dto.ApiResponseDto
import com.dornelin.data.dto.PartnerCategoryDto
import com.dornelin.data.dto.PartnerDto
import com.dornelin.data.endpoints.PartnerEndpoints
import com.dornelin.services.logger.Logger

/**
 * Источник данных для партнеров
 */
class PartnerDataSource(
    private val networkClient: NetworkClient,
    private val gson: Gson = Gson()
) {

    companion object {
        /**
         * Passed as the tag on every Logger call here, so all of this class's messages can be
         * filtered together.
         */
        private const val TAG = "PartnerDataSource"
    }

    /**
     * Получить список партнеров (пагинация)
     */
    suspend fun getPartners(page: Int = 1): Result<List<PartnerDto>> {
        // The try covers URL building, the request and parsing, so a malformed body ends up in the
        // catch block as a failure.
        return try {
            Logger.d("🤝 Запрос списка партнеров, страница: $page", TAG)
            
            // The page number goes into the endpoint parameters as a string; without an argument,
            // page 1 is requested.
            val params = mapOf("page" to page.toString())
            val url = PartnerEndpoints.GET_PARTNERS.getUrl(params)
            val response = networkClient.get(url)

            if (response.isSuccess) {
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds PartnerDto items instead of untyped maps.
                val partnersType = object : TypeToken<ApiResponseDto<PartnerDto>>() {}.type
                val partnersWrapper: ApiResponseDto<PartnerDto> = gson.fromJson(response.body, partnersType)
                Logger.d("✅ Получено ${partnersWrapper.data.size} партнеров", TAG)
                // Only the wrapper's data list is returned, and any other wrapper fields are
                // dropped; the other list endpoints here parse a bare JSON array instead.
                Result.success(partnersWrapper.data)
            } else {
                // Produces a message such as "HTTP 500: " followed by the client's error text, and
                // it is used the same way by every method.
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения партнеров", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении партнеров", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Получить партнера по ID
     */
    suspend fun getPartnerById(id: Int): Result<PartnerDto> {
        return try {
            Logger.d("🤝 Запрос партнера по ID: $id", TAG)
            
            val url = PartnerEndpoints.GET_PARTNER_BY_ID.getUrlWithId(id)
            val response = networkClient.get(url)

            if (response.isSuccess) {
                // A single object needs no TypeToken because PartnerDto is not generic, so the
                // class literal is enough.
                val partner: PartnerDto = gson.fromJson(response.body, PartnerDto::class.java)
                Logger.d("✅ Получен партнер: ${partner.title}", TAG)
                Result.success(partner)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения партнера $id", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении партнера $id", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Получить список категорий партнеров
     */
    suspend fun getCategories(): Result<List<PartnerCategoryDto>> {
        return try {
            Logger.d("📂 Запрос категорий партнеров", TAG)
            
            val url = PartnerEndpoints.GET_CATEGORIES.getUrl()
            val response = networkClient.get(url)

            if (response.isSuccess) {
                // The categories body is parsed as a bare JSON array of categories, not as the
                // paged wrapper used by getPartners.
                val categoriesType = object : TypeToken<List<PartnerCategoryDto>>() {}.type
                val categories: List<PartnerCategoryDto> = gson.fromJson(response.body, categoriesType)
                Logger.d("✅ Получено ${categories.size} категорий", TAG)
                Result.success(categories)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения категорий", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении категорий", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Получить последних добавленных партнеров
     */
    suspend fun getLastPartners(): Result<List<PartnerDto>> {
        return try {
            Logger.d("🤝 Запрос последних добавленных партнеров", TAG)
            
            val url = PartnerEndpoints.GET_LAST_PARTNERS.getUrl()
            val response = networkClient.get(url)

            if (response.isSuccess) {
                val partnersType = object : TypeToken<List<PartnerDto>>() {}.type
                // The list is returned as Gson produced it, with no sorting or trimming, so the
                // server decides the order and the count.
                val partners: List<PartnerDto> = gson.fromJson(response.body, partnersType)
                Logger.d("✅ Получено ${partners.size} последних партнеров", TAG)
                Result.success(partners)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения последних партнеров", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении последних партнеров", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Получить партнеров по категории
     */
    suspend fun getPartnersByCategory(categoryId: Int): Result<List<PartnerDto>> {
        return try {
            Logger.d("🤝 Запрос партнеров из категории $categoryId", TAG)
            
            // The category id goes into the URL through getUrlWithId, the same helper
            // getPartnerById uses for a partner id.
            val url = PartnerEndpoints.GET_PARTNERS_BY_CATEGORY.getUrlWithId(categoryId)
            val response = networkClient.get(url)

            if (response.isSuccess) {
                val partnersType = object : TypeToken<List<PartnerDto>>() {}.type
                val partners: List<PartnerDto> = gson.fromJson(response.body, partnersType)
                Logger.d("✅ Получено ${partners.size} партнеров из категории $categoryId", TAG)
                Result.success(partners)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения партнеров из категории $categoryId", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            // The category id is repeated in the log so that failures for different categories can
            // be told apart.
            Logger.e("❌ Исключение при получении партнеров из категории $categoryId", e, TAG)
            Result.failure(e)
        }
    }
}
