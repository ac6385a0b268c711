/*
 * Tour endpoints as GET BaseEndpoint values, prefixed with the API base URL read once at first
 * object use.
 */
package com.dornelin.data.endpoints

import com.dornelin.app.AppConfig

/**
 * Tour API endpoints
 */
object TourEndpoints {
    private val BASE_URL = AppConfig.getApiBaseUrl()
    
    val GET_TOURS = BaseEndpoint(
        url = "$BASE_URL/v1/tours",
        method = HttpMethod.GET
    )
    
    /**
     * getUrlWithId(5) yields BASE_URL/v1/tours/5.
     */
    val GET_TOUR_BY_ID = BaseEndpoint(
        url = "$BASE_URL/v1/tours/{id}",
        method = HttpMethod.GET
    )
    
    /**
     * Countries use the singular /v1/tour path.
     */
    val GET_TOUR_COUNTRIES = BaseEndpoint(
        url = "$BASE_URL/v1/tour/countries",
        method = HttpMethod.GET
    )
    
    /**
     * {id} is a country id, e.g. getUrlWithId(1) gives BASE_URL/v1/tours/country/1.
     */
    val GET_TOURS_BY_COUNTRY = BaseEndpoint(
        url = "$BASE_URL/v1/tours/country/{id}",
        method = HttpMethod.GET
    )
}
