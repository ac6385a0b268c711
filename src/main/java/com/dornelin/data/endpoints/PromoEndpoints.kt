/*
 * Promo endpoints as GET BaseEndpoint values whose URLs are built from the API base URL at first
 * object use.
 */
package com.dornelin.data.endpoints

import com.dornelin.app.AppConfig

/**
 * Promo API endpoints
 */
object PromoEndpoints {
    private val BASE_URL = AppConfig.getApiBaseUrl()
    
    val GET_PROMOS = BaseEndpoint(
        url = "$BASE_URL/v1/promo",
        method = HttpMethod.GET
    )
    
    /**
     * getUrlWithId(9) yields BASE_URL/v1/promo/9.
     */
    val GET_PROMO_BY_ID = BaseEndpoint(
        url = "$BASE_URL/v1/promo/{id}",
        method = HttpMethod.GET
    )
}
