/*
 * Partner endpoints as GET BaseEndpoint values without auth, all prefixed with the API base URL
 * read once when the object first loads.
 */
package com.dornelin.data.endpoints

import com.dornelin.app.AppConfig

/**
 * Partner API endpoints
 */
object PartnerEndpoints {
    /**
     * Declared before the endpoints because their initializers read it in declaration order.
     */
    private val BASE_URL = AppConfig.getApiBaseUrl()
    
    val GET_PARTNERS = BaseEndpoint(
        url = "$BASE_URL/v1/partner",
        method = HttpMethod.GET
    )
    
    val GET_PARTNER_BY_ID = BaseEndpoint(
        url = "$BASE_URL/v1/partner/{id}",
        method = HttpMethod.GET
    )
    
    /**
     * Categories sit at /v1/categories, outside the /v1/partner path.
     */
    val GET_CATEGORIES = BaseEndpoint(
        url = "$BASE_URL/v1/categories",
        method = HttpMethod.GET
    )
    
    val GET_LAST_PARTNERS = BaseEndpoint(
        url = "$BASE_URL/v1/partner/last",
        method = HttpMethod.GET
    )
    
    /**
     * Here {id} is a category id, e.g. getUrlWithId(4) gives BASE_URL/v1/partner/by-category/4.
     */
    val GET_PARTNERS_BY_CATEGORY = BaseEndpoint(
        url = "$BASE_URL/v1/partner/by-category/{id}",
        method = HttpMethod.GET
    )
}
