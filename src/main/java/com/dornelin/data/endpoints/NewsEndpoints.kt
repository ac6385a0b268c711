/*
 * News endpoints as GET BaseEndpoint values whose URLs are built from the API base URL at first
 * object use.
 */
package com.dornelin.data.endpoints

import com.dornelin.app.AppConfig

/**
 * News API endpoints
 */
object NewsEndpoints {
    private val BASE_URL = AppConfig.getApiBaseUrl()
    
    val GET_NEWS = BaseEndpoint(
        url = "$BASE_URL/v1/news",
        method = HttpMethod.GET
    )
    
    /**
     * getUrlWithId(3) yields BASE_URL/v1/news/3.
     */
    val GET_NEWS_BY_ID = BaseEndpoint(
        url = "$BASE_URL/v1/news/{id}",
        method = HttpMethod.GET
    )
}
