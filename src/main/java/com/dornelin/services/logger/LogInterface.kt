/*
 * Contract for level-named logging sinks: message comes before tag, and only e takes a nullable
 * throwable.
 */
package com.dornelin.services.logger

interface LogInterface {
    fun d(message: String, tag: String)
    fun i(message: String, tag: String)
    fun w(message: String, tag: String)
    fun e(message: String, throwable: Throwable?, tag: String)
    fun v(message: String, tag: String)
}
