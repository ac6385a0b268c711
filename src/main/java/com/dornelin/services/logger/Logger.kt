package com.dornelin.services.logger

import com.dornelin.app.AppConfig

/**
 * Centralized logging system for the app.
 *
 * This object provides logging functionality for debugging and development.
 * Uses conditional logging based on AppConfig settings.
 */
object Logger {

    private const val TAG = "NestApp"

    // Chosen on first use: console output under tests, android.util.Log otherwise
    private val logImplementation: LogInterface by lazy {
        // The lazy choice is made once per process. Changing the classpath later has no effect.
        if (isRunningInTest()) TestLogger() else AndroidLogger()
    }

    /**
     * Check if we're running in a test environment
     */
    private fun isRunningInTest(): Boolean {
        return try {
            // Only the presence of JUnit on the classpath is checked, so any build that bundles
            // JUnit logs through TestLogger.
            Class.forName("org.junit.Test")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    /**
     * Logs debug messages for detailed development information.
     *
     * @param message The message to log
     * @param tag Optional tag for categorizing log messages
     */
    fun d(message: String, tag: String = TAG) {
        // The message is formatted only when logging is enabled, which avoids building strings for
        // nothing.
        if (AppConfig.isLoggingEnabled) {
            val formattedMessage = formatMessage(message)
            logImplementation.d(formattedMessage, tag)
        }
    }

    /**
     * Logs informational messages for general app flow.
     *
     * @param message The message to log
     * @param tag Optional tag for categorizing log messages
     */
    fun i(message: String, tag: String = TAG) {
        if (AppConfig.isLoggingEnabled) {
            val formattedMessage = formatMessage(message)
            logImplementation.i(formattedMessage, tag)
        }
    }

    /**
     * Logs warning messages for potentially problematic situations.
     *
     * @param message The message to log
     * @param tag Optional tag for categorizing log messages
     */
    fun w(message: String, tag: String = TAG) {
        if (AppConfig.isLoggingEnabled) {
            val formattedMessage = formatMessage(message)
            logImplementation.w(formattedMessage, tag)
        }
    }

    /**
     * Logs error messages for critical failures and exceptions.
     *
     * @param message The error message to log
     * @param throwable Optional exception to include in the log
     * @param tag Optional tag for categorizing log messages
     */
    fun e(message: String, throwable: Throwable? = null, tag: String = TAG) {
        if (AppConfig.isLoggingEnabled) {
            val formattedMessage = formatMessage(message)
            logImplementation.e(formattedMessage, throwable, tag)
        }
    }

    /**
     * Logs verbose messages for detailed debugging information.
     *
     * @param message The message to log
     * @param tag Optional tag for categorizing log messages
     */
    fun v(message: String, tag: String = TAG) {
        // Verbose output follows its own flag, not isLoggingEnabled, so it can be on while the
        // other levels are off.
        if (AppConfig.isVerboseLogging) {
            val formattedMessage = formatMessage(message)
            logImplementation.v(formattedMessage, tag)
        }
    }

    /**
     * Formats log messages with additional context information.
     *
     * @param message The original message
     * @return Formatted message with timestamp and thread info
     */
    private fun formatMessage(message: String): String {
        val timestamp = System.currentTimeMillis()
        val threadName = Thread.currentThread().name
        // The timestamp is epoch milliseconds, not a formatted date. Example: "[1700000000000]
        // [main] msg".
        return "🕐 [$timestamp] [$threadName] $message"
    }

    /**
     * Logs method entry for tracing execution flow.
     *
     * @param methodName The name of the method being entered
     * @param tag Optional tag for categorizing log messages
     */
    fun logMethodEntry(methodName: String, tag: String = TAG) {
        if (AppConfig.isLoggingEnabled) {
            // The enabled check is repeated inside d. Removing either check keeps behaviour the
            // same.
            d("🚀 ENTER: $methodName", tag)
        }
    }

    /**
     * Logs method exit for tracing execution flow.
     *
     * @param methodName The name of the method being exited
     * @param tag Optional tag for categorizing log messages
     */
    fun logMethodExit(methodName: String, tag: String = TAG) {
        if (AppConfig.isLoggingEnabled) {
            d("✅ EXIT: $methodName", tag)
        }
    }

    /**
     * Logs error messages with context information.
     *
     * @param methodName The name of the method where the error occurred
     * @param error The error message
     * @param tag Optional tag for categorizing log messages
     */
    fun logError(methodName: String, error: String, tag: String = TAG) {
        if (AppConfig.isLoggingEnabled) {
            // The null throwable means no stack trace is attached to these entries.
            e("❌ ERROR in $methodName: $error", null, tag)
        }
    }

    /**
     * Logs success messages with context information.
     *
     * @param methodName The name of the method where success occurred
     * @param message The success message
     * @param tag Optional tag for categorizing log messages
     */
    fun logSuccess(methodName: String, message: String, tag: String = TAG) {
        if (AppConfig.isLoggingEnabled) {
            i("✅ SUCCESS in $methodName: $message", tag)
        }
    }

    /**
     * Logs configuration information at app startup.
     */
    fun logConfig() {
        if (AppConfig.isLoggingEnabled) {
            // configInfo is read only when logging is on, so it is never evaluated otherwise.
            i("📋 ${AppConfig.configInfo}")
        }
    }
}
