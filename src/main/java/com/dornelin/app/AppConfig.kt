package com.dornelin.app

import com.dornelin.BuildConfig

/**
 * App-wide settings. The API base URL is read from the JVM system property "dornelin.api.base"
 * (so runs and tests can point it at another server) and ends in "/api"; the site root is that
 * URL without the "/api" suffix.
 */
object AppConfig {

    private const val API_BASE_PROPERTY = "dornelin.api.base"
    private const val DEFAULT_API_BASE_URL = "http://localhost:8080/api"

    fun getApiBaseUrl(): String =
        System.getProperty(API_BASE_PROPERTY)?.takeIf { it.isNotBlank() }?.trimEnd('/') ?: DEFAULT_API_BASE_URL

    /**
     * An absolute http(s) URL is returned as it is; a relative path is joined to the site root;
     * null or blank gives "".
     */
    fun getImageUrl(path: String?): String {
        if (path.isNullOrBlank()) return ""
        val trimmed = path.trim()
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) return trimmed
        val siteRoot = getApiBaseUrl().removeSuffix("/api")
        return "$siteRoot/${trimmed.trimStart('/')}"
    }

    /**
     * Blank entries are dropped; null gives an empty list.
     */
    fun getImageUrls(paths: List<String>?): List<String> =
        paths.orEmpty().filter { it.isNotBlank() }.map { getImageUrl(it) }

    /**
     * Fixed when the app is built; true only in debug builds.
     */
    val isLoggingEnabled: Boolean = BuildConfig.DEBUG

    val isVerboseLogging: Boolean = false

    val configInfo: String
        get() = "DorneLin ${getAppVersion()} (${BuildConfig.BUILD_TYPE}), API: ${getApiBaseUrl()}"

    fun getAppVersion(): String = BuildConfig.VERSION_NAME
}
