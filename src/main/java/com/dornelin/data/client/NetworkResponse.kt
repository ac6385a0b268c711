/*
 * Holds the outcome of one HTTP call, with helpers that judge success and read headers.
 */
package com.dornelin.data.client

/**
 * Network response wrapper for HTTP responses
 */
data class NetworkResponse(
    val success: Boolean,
    val code: Int,
    val body: String,
    val headers: Map<String, List<String>>? = null,
    val error: String? = null
) {
    /**
     * Both conditions must hold: success true with code 304 still gives false.
     */
    val isSuccess: Boolean get() = success && code in 200..299
    
    fun getHeader(name: String): String? {
        return headers?.get(name)?.firstOrNull()
    }
    
    fun getHeaders(name: String): List<String>? {
        return headers?.get(name)
    }
}
