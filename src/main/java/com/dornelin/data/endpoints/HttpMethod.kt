package com.dornelin.data.endpoints

/**
 * HTTP method types
 */
enum class HttpMethod {
    /**
     * Only GET is used by the endpoint objects here.
     */
    GET, POST, PUT, DELETE, PATCH
}
