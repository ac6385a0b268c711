/*
 * Search endpoint; getUrlWithQueryParams(mapOf("q" to "tea")) yields BASE_URL/v1/search?q=tea.
 */
package com.dornelin.data.endpoints

import com.dornelin.app.AppConfig

/**
 * Search API endpoints
 */
object SearchEndpoints {
    private val BASE_URL = AppConfig.getApiBaseUrl()
    
    val SEARCH = BaseEndpoint(
        url = "$BASE_URL/v1/search",
        method = HttpMethod.GET
    )
}
