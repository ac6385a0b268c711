package com.dornelin.services.logger

/**
 * Test implementation of LogInterface using standard output
 * Used in test environment
 */
class TestLogger : LogInterface {

    override fun d(message: String, tag: String) {
        println("\ud83d\udd0d DEBUG [$tag]: $message")
    }

    override fun i(message: String, tag: String) {
        println("\u2139\ufe0f INFO [$tag]: $message")
    }

    override fun w(message: String, tag: String) {
        println("\u26a0\ufe0f WARN [$tag]: $message")
    }

    override fun e(message: String, throwable: Throwable?, tag: String) {
        // This prints to stdout. The throwable's message may be null and then prints as "null".
        println("\u274c ERROR [$tag]: $message")
        if (throwable != null) {
            println("\u274c Exception: ${throwable.message}")
            // The stack trace goes to stderr while the lines above go to stdout, so the two can
            // interleave out of order.
            throwable.printStackTrace()
        }
    }

    override fun v(message: String, tag: String) {
        println("\ud83d\udd0d VERBOSE [$tag]: $message")
    }
}
