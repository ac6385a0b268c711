/*
 * Event endpoints as GET BaseEndpoint values built on the configured API base URL, without auth.
 */
package com.dornelin.data.endpoints

import com.dornelin.app.AppConfig

object EventEndpoints {
    /**
     * Read once when the object is first used; it must stay above the endpoints, which read it
     * during initialization.
     */
    private val BASE_URL = AppConfig.getApiBaseUrl()
    
    val GET_EVENTS = BaseEndpoint(
        url = "$BASE_URL/v1/events",
        method = HttpMethod.GET
    )
    
    /**
     * getUrlWithId(7) replaces {id}, giving BASE_URL/v1/events/7.
     */
    val GET_EVENT_BY_ID = BaseEndpoint(
        url = "$BASE_URL/v1/events/{id}",
        method = HttpMethod.GET
    )
    
    val GET_UPCOMING_EVENTS = BaseEndpoint(
        url = "$BASE_URL/v1/events/upcoming",
        method = HttpMethod.GET
    )
}
