/*
 * Prints every level to standard output as an emoji, the level name and the bracketed tag before
 * the message, with no limit on tag length.
 */
package com.dornelin.services.logger

/**
 * Test implementation of LogInterface using standard output
 * Used in test environment
 */
class TestLogger : LogInterface {

    override fun d(message: String, tag: String) {
        println("🔍 DEBUG [$tag]: $message")
    }

    override fun i(message: String, tag: String) {
        println("ℹ️ INFO [$tag]: $message")
    }

    override fun w(message: String, tag: String) {
        println("⚠️ WARN [$tag]: $message")
    }

    override fun e(message: String, throwable: Throwable?, tag: String) {
        println("❌ ERROR [$tag]: $message")
        // For a non-null throwable, its message is printed, then printStackTrace writes its stack
        // trace to standard error.
        if (throwable != null) {
            println("❌ Exception: ${throwable.message}")
            throwable.printStackTrace()
        }
    }

    override fun v(message: String, tag: String) {
        println("🔍 VERBOSE [$tag]: $message")
    }
}
