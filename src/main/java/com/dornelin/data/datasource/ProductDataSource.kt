/*
 * Fetches products and product categories over HTTP and returns each reply as a Kotlin Result.
 * Every public method follows the same path. It builds a URL from a ProductEndpoints entry and
 * sends a GET through the injected networkClient. On success it parses the body with the shared
 * Gson instance into a wrapper DTO and returns that DTO's data field. A non-success response
 * becomes a failure with an "HTTP code: error" message, and any Exception thrown while building
 * the URL, calling the network or parsing is caught, logged and returned as a failure. The methods
 * keep no mutable state between calls, so their order does not matter.
 */
package com.dornelin.data.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.client.NetworkResponse
import com.dornelin.data.dto.ApiResponseDto
import com.dornelin.data.dto.ProductCategoryListDto
import com.dornelin.data.dto.ProductCategoryResponseDto
import com.dornelin.data.dto.ProductCategoryStructuredDto
import com.dornelin.data.dto.ProductCategoryStructuredResponseDto
import com.dornelin.data.dto.ProductDetailResponseDto
import com.dornelin.data.dto.ProductDto
import com.dornelin.data.endpoints.ProductEndpoints
import com.dornelin.services.logger.Logger

/**
 * Data Source для товаров
 */
class ProductDataSource(
    private val networkClient: NetworkClient,
    private val gson: Gson = Gson()
) {

    companion object {
        /**
         * Passed to every Logger call so this class's log entries carry one shared tag.
         */
        private const val TAG = "ProductDataSource"
    }

    /**
     * Получить список товаров
     */
    suspend fun getProducts(page: Int = 1): Result<List<ProductDto>> {
        return try {
            Logger.d("🛍️ Запрос списка товаров, страница: $page", TAG)
            
            // The page number is sent as a string query parameter, and the default of 1 is used
            // when the caller passes nothing.
            val params = mapOf("page" to page.toString())
            val url = ProductEndpoints.GET_PRODUCTS.getUrl(params)
            
            val response: NetworkResponse = networkClient.get(url)
            
            if (response.isSuccess) {
                // An anonymous TypeToken subclass keeps the ProductDto type argument at runtime;
                // with ApiResponseDto::class.java the generic type would be erased and Gson would
                // not build ProductDto elements for the data list.
                val type = object : TypeToken<ApiResponseDto<ProductDto>>() {}.type
                // A malformed body makes Gson throw, and the outer catch turns that into a failure
                // instead of letting it escape.
                val typedResponse = gson.fromJson<ApiResponseDto<ProductDto>>(response.body, type)
                Logger.d("✅ Получено ${typedResponse.data.size} товаров", TAG)
                Result.success(typedResponse.data)
            } else {
                // For example, code 404 with error "Not Found" yields the message "HTTP 404: Not
                // Found", which is both logged and returned.
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения товаров", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            // This catch covers URL building, the network call and parsing alike, so all three
            // reach the caller the same way as a failed Result.
            Logger.e("❌ Исключение при получении товаров", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Получить товар по ID
     */
    suspend fun getProductById(id: Int): Result<ProductDto> {
        return try {
            Logger.d("🛍️ Запрос товара по ID: $id", TAG)
            
            // The id is built into the address by getUrlWithId, and no page parameter is sent.
            val url = ProductEndpoints.GET_PRODUCT_BY_ID.getUrlWithId(id)
            val response = networkClient.get(url)
            
            if (response.isSuccess) {
                // The single-item reply uses a non-generic DTO class, so a plain Class token is
                // enough here, unlike the list methods.
                val typedResponse = gson.fromJson(response.body, ProductDetailResponseDto::class.java)
                Logger.d("✅ Получен товар: ${typedResponse.data.title}", TAG)
                Result.success(typedResponse.data)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения товара $id", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении товара $id", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Получить список категорий товаров
     */
    suspend fun getProductCategories(): Result<List<ProductCategoryListDto>> {
        return try {
            Logger.d("🛍️ Запрос категорий товаров", TAG)

            // Called with no parameters, so no query string is added for this endpoint.
            val url = ProductEndpoints.GET_PRODUCT_CATEGORIES.getUrl()
            val response = networkClient.get(url)

            if (response.isSuccess) {
                val typedResponse = gson.fromJson(response.body, ProductCategoryResponseDto::class.java)
                Logger.d("✅ Получено ${typedResponse.data.size} категорий товаров", TAG)
                Result.success(typedResponse.data)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения категорий товаров", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении категорий товаров", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Получить структурированный список категорий товаров
     */
    suspend fun getProductCategoriesStructured(): Result<List<ProductCategoryStructuredDto>> {
        return try {
            Logger.d("🛍️ Запрос структурированных категорий товаров", TAG)

            // Follows the same path as getProductCategories and differs only in the endpoint and
            // the DTO that is parsed.
            val url = ProductEndpoints.GET_PRODUCT_CATEGORIES_STRUCTURED.getUrl()
            val response = networkClient.get(url)

            if (response.isSuccess) {
                val typedResponse = gson.fromJson(response.body, ProductCategoryStructuredResponseDto::class.java)
                Logger.d("✅ Получено ${typedResponse.data.size} структурированных категорий товаров", TAG)
                Result.success(typedResponse.data)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения структурированных категорий товаров", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении структурированных категорий товаров", e, TAG)
            Result.failure(e)
        }
    }

    /**
     * Получить товары по ID категории
     */
    suspend fun getProductsByCategory(categoryId: Int, page: Int = 1): Result<List<ProductDto>> {
        return try {
            Logger.d("🛍️ Запрос товаров из категории $categoryId, страница: $page", TAG)

            val params = mapOf("page" to page.toString())
            // The category id and the page parameter are combined into one URL by
            // getUrlWithIdAndParams.
            val url = ProductEndpoints.GET_PRODUCTS_BY_CATEGORY.getUrlWithIdAndParams(categoryId, params)
            val response = networkClient.get(url)

            if (response.isSuccess) {
                // This reply shares the generic list wrapper, so it needs the same TypeToken as
                // getProducts.
                val type = object : TypeToken<ApiResponseDto<ProductDto>>() {}.type
                val typedResponse = gson.fromJson<ApiResponseDto<ProductDto>>(response.body, type)
                Logger.d("✅ Получено ${typedResponse.data.size} товаров из категории $categoryId", TAG)
                Result.success(typedResponse.data)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения товаров из категории $categoryId", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении товаров из категории $categoryId", e, TAG)
            Result.failure(e)
        }
    }
}
