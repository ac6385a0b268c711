/*
 * Declares product lookups, each returning a Result: a paged list, one product by id, and a paged
 * list by category id.
 */
package com.dornelin.domain.repository

import com.dornelin.domain.models.Product
import com.dornelin.domain.models.ProductCategoryList
import com.dornelin.domain.models.ProductCategoryStructured

// ИНТЕРФЕЙС: какие операции доступны для логики

interface ProductRepository {
    suspend fun getProducts(page: Int = 1): Result<List<Product>>
    suspend fun getProductById(id: Int): Result<Product>
    suspend fun getProductsByCategory(categoryId: Int, page: Int = 1): Result<List<Product>>
    /**
     * Both category calls take no arguments and differ only in the model returned, a flat list or
     * a structured one.
     */
    suspend fun getProductCategories(): Result<List<ProductCategoryList>>
    suspend fun getProductCategoriesStructured(): Result<List<ProductCategoryStructured>>
}
