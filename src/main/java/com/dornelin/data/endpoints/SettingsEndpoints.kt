/*
 * Settings endpoint whose URL is a bare relative path, without the API base URL.
 */
package com.dornelin.data.endpoints

/**
 * Settings API endpoints
 */
object SettingsEndpoints {
    val GET_SETTINGS = BaseEndpoint(
        url = "/settings",
        method = HttpMethod.GET
    )
}
