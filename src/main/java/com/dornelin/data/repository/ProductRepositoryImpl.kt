package com.dornelin.data.repository

import com.dornelin.data.datasource.ProductDataSource
import com.dornelin.domain.models.Product
import com.dornelin.domain.models.ProductCategoryList
import com.dornelin.domain.models.ProductCategoryStructured
import com.dornelin.domain.repository.ProductRepository
import com.dornelin.services.logger.Logger

/**
 * Реализация репозитория товаров
 * Связывает DataSource с Domain слоем
 */
class ProductRepositoryImpl(
    private val productDataSource: ProductDataSource
) : ProductRepository {
    
    companion object {
        /**
         * Passed as the last argument of every Logger call, so all messages from this repository
         * share one tag.
         */
        private const val TAG = "ProductRepositoryImpl"
    }
    
    /**
     * Получить список товаров с пагинацией
     */
    override suspend fun getProducts(page: Int): Result<List<Product>> {
        return try {
            Logger.d("🛍️ Запрос товаров через репозиторий, страница: $page", TAG)
            
            // The page number goes to the data source unchanged; no range check is made here, so
            // page 0 or a negative page reaches the data source as is.
            val result = productDataSource.getProducts(page)
            
            if (result.isSuccess) {
                // If the success value is null, getOrNull returns null and the method still
                // succeeds, with an empty list instead of a failure.
                val productDTOs = result.getOrNull() ?: emptyList()
                val products = productDTOs.map { it.toDomain() }
                
                Logger.d("✅ Получено ${products.size} товаров через репозиторий", TAG)
                Result.success(products)
            } else {
                // On a failed Result the data source's own exception is reused, so callers can
                // inspect the original cause.
                val error = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения товаров через репозиторий", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении товаров через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
    
    /**
     * Получить товар по ID
     */
    override suspend fun getProductById(id: Int): Result<Product> {
        return try {
            Logger.d("🛍️ Запрос товара по ID через репозиторий: $id", TAG)
            
            val result = productDataSource.getProductById(id)
            
            if (result.isSuccess) {
                // Unlike the list methods, a null value here is not replaced by a default.
                val productDTO = result.getOrNull()
                val product = productDTO?.toDomain()
                
                if (product != null) {
                    Logger.d("✅ Получен товар через репозиторий: ${product.title}", TAG)
                    Result.success(product)
                } else {
                    val error = Exception("Failed to map product DTO to domain model")
                    Logger.e("❌ Ошибка маппинга товара $id", error, TAG)
                    Result.failure(error)
                }
            } else {
                val error = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения товара $id через репозиторий", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении товара $id через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
    
    /**
     * Получить список категорий товаров (обычный формат)
     */
    override suspend fun getProductCategories(): Result<List<ProductCategoryList>> {
        return try {
            Logger.d("🛍️ Запрос категорий товаров через репозиторий", TAG)
            
            // Follows the same flow as getProducts but takes no paging argument.
            val result = productDataSource.getProductCategories()
            
            if (result.isSuccess) {
                // A null success value again becomes an empty category list and a success.
                val categoryListDTOs = result.getOrNull() ?: emptyList()
                val categories = categoryListDTOs.map { it.toDomain() }
                
                Logger.d("✅ Получено ${categories.size} категорий товаров через репозиторий", TAG)
                Result.success(categories)
            } else {
                val error = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения категорий товаров через репозиторий", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении категорий товаров через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
    
    /**
     * Получить список категорий товаров (структурированный формат)
     */
    override suspend fun getProductCategoriesStructured(): Result<List<ProductCategoryStructured>> {
        return try {
            Logger.d("🛍️ Запрос структурированных категорий товаров через репозиторий", TAG)
            
            // Returns the structured form of the categories, mapped separately to
            // ProductCategoryStructured; otherwise it handles success, null and failure exactly
            // like getProductCategories.
            val result = productDataSource.getProductCategoriesStructured()
            
            if (result.isSuccess) {
                val categoryStructuredDTOs = result.getOrNull() ?: emptyList()
                val categories = categoryStructuredDTOs.map { it.toDomain() }
                
                Logger.d("✅ Получено ${categories.size} структурированных категорий товаров через репозиторий", TAG)
                Result.success(categories)
            } else {
                val error = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения структурированных категорий товаров через репозиторий", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении структурированных категорий товаров через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
    
    /**
     * Получить товары по категории
     */
    override suspend fun getProductsByCategory(categoryId: Int, page: Int): Result<List<Product>> {
        return try {
            Logger.d("🛍️ Запрос товаров из категории через репозиторий: $categoryId, страница: $page", TAG)
            
            // Both categoryId and page are forwarded without validation, so an unknown category
            // shows up only as whatever the data source returns.
            val result = productDataSource.getProductsByCategory(categoryId, page)
            
            if (result.isSuccess) {
                // As in getProducts, a null success value yields an empty list and a success, so
                // an empty category and a null response look the same to callers.
                val productDTOs = result.getOrNull() ?: emptyList()
                val products = productDTOs.map { it.toDomain() }
                
                Logger.d("✅ Получено ${products.size} товаров из категории $categoryId через репозиторий", TAG)
                Result.success(products)
            } else {
                val error = result.exceptionOrNull() ?: Exception("Unknown error")
                Logger.e("❌ Ошибка получения товаров из категории $categoryId через репозиторий", error, TAG)
                Result.failure(error)
            }
        } catch (e: Exception) {
            // The log message includes the category id, so failures for different categories can
            // be told apart in the log.
            Logger.e("❌ Исключение при получении товаров из категории $categoryId через репозиторий", e, TAG)
            Result.failure(e)
        }
    }
}
