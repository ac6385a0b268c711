/*
 * Single GET endpoint for merged content; its URL is built from the API base URL once, at first
 * object use.
 */
package com.dornelin.data.endpoints

import com.dornelin.app.AppConfig

/**
 * Merged Content API endpoints
 */
object MergedContentEndpoints {
    private val BASE_URL = AppConfig.getApiBaseUrl()
    
    val GET_MERGED_CONTENT = BaseEndpoint(
        url = "$BASE_URL/v1/merged-content",
        method = HttpMethod.GET
    )
}
