/*
 * Forwards each log level to the matching android.util.Log call, passing every tag through
 * truncateTag first so no tag sent to Log exceeds 23 characters.
 */
package com.dornelin.services.logger

import android.util.Log

/**
 * Android implementation of LogInterface using android.util.Log
 * Used in Android runtime environment
 */
class AndroidLogger : LogInterface {

    override fun d(message: String, tag: String) {
        Log.d(truncateTag(tag), message)
    }

    override fun i(message: String, tag: String) {
        Log.i(truncateTag(tag), message)
    }

    override fun w(message: String, tag: String) {
        Log.w(truncateTag(tag), message)
    }

    override fun e(message: String, throwable: Throwable?, tag: String) {
        // A null throwable uses the two-argument Log.e; otherwise the three-argument form attaches
        // its stack trace.
        if (throwable != null) {
            Log.e(truncateTag(tag), message, throwable)
        } else {
            Log.e(truncateTag(tag), message)
        }
    }

    override fun v(message: String, tag: String) {
        Log.v(truncateTag(tag), message)
    }

    /**
     * Truncate tag to Android logging limit (23 characters)
     */
    private fun truncateTag(tag: String): String {
        // For example, a 30-character tag keeps its first 23 characters, while a tag of exactly 23
        // is returned unchanged.
        return if (tag.length > MAX_TAG_LENGTH) tag.substring(0, MAX_TAG_LENGTH) else tag
    }

    companion object {
        private const val MAX_TAG_LENGTH = 23
    }
}
