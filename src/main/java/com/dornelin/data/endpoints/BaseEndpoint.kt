package com.dornelin.data.endpoints

/**
 * Base endpoint class
 */
class BaseEndpoint(
    val url: String,
    val requiresAuth: Boolean = false,
    val method: HttpMethod = HttpMethod.GET
) {
    /**
     * Get endpoint URL with optional parameters
     */
    fun getUrl(params: Map<String, String> = emptyMap()): String {
        // Each key replaces every "{key}" occurrence; placeholders with no matching key stay in
        // the URL as written, and values are inserted without encoding.
        var result = url
        params.forEach { (key, value) ->
            result = result.replace("{$key}", value)
        }
        return result
    }

    /**
     * Get endpoint URL with ID parameter
     */
    fun getUrlWithId(id: Int): String {
        // For ".../v1/events/{id}" and id 42 this yields ".../v1/events/42".
        return getUrl(mapOf("id" to id.toString()))
    }

    /**
     * Get endpoint URL with ID and additional parameters
     */
    fun getUrlWithIdAndParams(id: Int, params: Map<String, String> = emptyMap()): String {
        val allParams = params.toMutableMap()
        // Set after copying so the id argument wins over any "id" entry in params.
        allParams["id"] = id.toString()
        return getUrl(allParams)
    }

    /**
     * Get endpoint URL with query parameters
     */
    fun getUrlWithQueryParams(queryParams: Map<String, String> = emptyMap()): String {
        // Returns the raw url, so any "{id}" placeholder is left unfilled here.
        if (queryParams.isEmpty()) return url
        
        // Keys and values are joined unencoded, e.g. q=a, page=2 gives "?q=a&page=2"; a url that
        // already has "?" would get a second one.
        val queryString = queryParams.entries.joinToString("&") { (key, value) ->
            "$key=$value"
        }
        return "$url?$queryString"
    }
}
