/*
 * Single GET endpoint listing partner videos, with its URL fixed from the API base URL at first
 * object use.
 */
package com.dornelin.data.endpoints

import com.dornelin.app.AppConfig

/**
 * Partner Videos API endpoints
 */
object PartnerVideoEndpoints {
    private val BASE_URL = AppConfig.getApiBaseUrl()
    
    val GET_PARTNER_VIDEOS = BaseEndpoint(
        url = "$BASE_URL/v1/partner-videos",
        method = HttpMethod.GET
    )
}
