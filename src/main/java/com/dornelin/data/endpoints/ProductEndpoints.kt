/*
 * Product endpoints as GET BaseEndpoint values without auth, built on the API base URL read once
 * at first object use.
 */
package com.dornelin.data.endpoints

import com.dornelin.app.AppConfig

/**
 * Product API endpoints
 */
object ProductEndpoints {
    /**
     * Must precede the endpoints, whose initializers read it in order.
     */
    private val BASE_URL = AppConfig.getApiBaseUrl()
    
    val GET_PRODUCTS = BaseEndpoint(
        url = "$BASE_URL/v1/products",
        method = HttpMethod.GET
    )
    
    /**
     * getUrlWithId(12) replaces {id}, giving BASE_URL/v1/products/12.
     */
    val GET_PRODUCT_BY_ID = BaseEndpoint(
        url = "$BASE_URL/v1/products/{id}",
        method = HttpMethod.GET
    )
    
    val GET_PRODUCT_CATEGORIES = BaseEndpoint(
        url = "$BASE_URL/v1/product-categories",
        method = HttpMethod.GET
    )
    
    val GET_PRODUCT_CATEGORIES_STRUCTURED = BaseEndpoint(
        url = "$BASE_URL/v1/product-categories/structured",
        method = HttpMethod.GET
    )
    
    /**
     * {id} is a category id in mid-path, so getUrlWithId(2) gives
     * BASE_URL/v1/product-categories/2/products.
     */
    val GET_PRODUCTS_BY_CATEGORY = BaseEndpoint(
        url = "$BASE_URL/v1/product-categories/{id}/products",
        method = HttpMethod.GET
    )
}
