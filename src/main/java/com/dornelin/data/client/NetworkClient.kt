/*
 * Sends each GET or POST on Dispatchers.IO through one private request(). request() resolves the
 * URL, opens an HttpURLConnection, sets the timeouts and JSON headers, writes a UTF-8 body when
 * there is one, and reads the reply from the input or error stream into a NetworkResponse. The
 * connection is disconnected in finally, whether the call returns or throws.
 */
package com.dornelin.data.client

import com.dornelin.app.AppConfig
import com.dornelin.services.logger.Logger
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * HTTP client over HttpURLConnection. Absolute URLs are used as given, relative ones ("v1/profile",
 * "/settings") are joined to AppConfig.getApiBaseUrl(). A non-2xx reply is returned as a
 * NetworkResponse with success = false; connection errors (IOException) are thrown to the caller.
 */
class NetworkClient {

    companion object {
        private const val TAG = "NetworkClient"
        private const val CONNECT_TIMEOUT_MS = 15_000
        private const val READ_TIMEOUT_MS = 30_000
    }

    suspend fun get(url: String, headers: Map<String, String> = emptyMap()): NetworkResponse =
        request("GET", url, null, headers)

    suspend fun post(url: String, body: String, headers: Map<String, String> = emptyMap()): NetworkResponse =
        request("POST", url, body, headers)

    private fun resolveUrl(url: String): String {
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        return AppConfig.getApiBaseUrl().trimEnd('/') + "/" + url.trimStart('/')
    }

    private suspend fun request(
        method: String,
        url: String,
        body: String?,
        headers: Map<String, String>
    ): NetworkResponse = withContext(Dispatchers.IO) {
        val fullUrl = resolveUrl(url)
        Logger.d("🌐 $method $fullUrl", TAG)
        val connection = URL(fullUrl).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = CONNECT_TIMEOUT_MS
            connection.readTimeout = READ_TIMEOUT_MS
            connection.setRequestProperty("Accept", "application/json")
            // Content-Type is set only when a body is written, so a GET carries only Accept.
            if (body != null) {
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            }
            // Caller headers are applied after the defaults, so a caller's Accept or Content-Type
            // replaces them.
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }

            if (body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }

            // Reading responseCode sends the request; an IOException there, or while the body is
            // written, reaches the caller.
            val code = connection.responseCode
            val success = code in 200..299
            // A non-2xx reply carries its body on the error stream, which can be null; the next
            // line then gives an empty body.
            val stream = if (success) connection.inputStream else connection.errorStream
            val responseBody = stream?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
            // HttpURLConnection lists the status line under a null key, which is filtered out
            // here.
            val responseHeaders = connection.headerFields.filterKeys { it != null }

            Logger.d("🌐 $method $fullUrl -> $code", TAG)
            // When the server sends no reason phrase, error falls back to text such as "HTTP 404".
            NetworkResponse(
                success = success,
                code = code,
                body = responseBody,
                headers = responseHeaders,
                error = if (success) null else (connection.responseMessage ?: "HTTP $code")
            )
        } finally {
            connection.disconnect()
        }
    }
}
