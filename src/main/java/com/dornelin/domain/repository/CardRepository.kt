/*
 * Declares suspending calls for phone login, code check, profile, transactions, deactivation and
 * logout; each but logout returns Result, while token access is synchronous.
 */
package com.dornelin.domain.repository

import com.dornelin.domain.models.Card

interface CardRepository {

    suspend fun sendSafeLogin(phone: String): Result<String>

    suspend fun verifyCode(requestId: String, code: String): Result<String>

    suspend fun getProfile(): Result<Card>

    suspend fun getTransaction(): Result<String>

    suspend fun deactivateAccount(): Result<Unit>

    suspend fun logout()

    fun getAccessToken(): String?

    fun setAccessToken(token: String?)
}
