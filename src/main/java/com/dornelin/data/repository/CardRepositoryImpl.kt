/*
 * Wraps a card data source in Result values for a phone-based sign-in, profile lookup, payment
 * transaction link and account deactivation. sendSafeLogin keeps the normalized phone as
 * requestId, and verifyCode stores the returned token. getProfile, getTransaction and
 * deactivateAccount then need that token, or they fail without a network call. The token lives in
 * memory and is mirrored to SharedPreferences, which are read once at construction, while
 * requestId stays in memory only. Exceptions are logged and returned as failures rather than
 * thrown.
 */
package com.dornelin.data.repository

import android.content.Context
import com.dornelin.data.client.UnauthorizedException
import com.dornelin.data.datasource.CardDataSource
import com.dornelin.domain.models.Card
import com.dornelin.domain.repository.CardRepository
import com.dornelin.services.logger.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CardRepositoryImpl @Inject constructor(
    private val cardDataSource: CardDataSource,
    @ApplicationContext private val context: Context,
) : CardRepository {
    /**
     * Only setAccessToken changes this after init, so the memory copy and the stored copy stay in
     * step.
     */
    private var accessToken: String? = null
    /**
     * Not persisted, so it is lost when the process restarts even if the token survives.
     */
    private var requestId: String? = null

    init {
        // Restores the token before any call, so a verified session outlives a process restart.
        loadTokenFromPrefs()
    }

    override suspend fun sendSafeLogin(phone: String): Result<String> {
        return try {
            val response = cardDataSource.sendSafeLogin(phone)
            // Comparing to true makes a null success count as failure.
            if (response.success == true) {
                // The requestId is the normalized phone number
                val normalizedPhone = formatPhoneNumber(phone)
                // For example, "+7 (912) 345-67-89" is stored and returned as "79123456789".
                requestId = normalizedPhone
                Result.success(normalizedPhone)
            } else {
                Result.failure(Exception(response.error ?: "Failed to send login request"))
            }
        } catch (e: Exception) {
            Logger.e("Failed to send safe login", e, "CardRepository")
            Result.failure(e)
        }
    }

    override suspend fun verifyCode(requestId: String, code: String): Result<String> {
        return try {
            val response = cardDataSource.verifyCode(requestId, code)
            val token = response.result
            // Both checks are needed: a successful response with a null result is still a failure
            // and stores nothing.
            if (response.success == true && token != null) {
                setAccessToken(token)
                Result.success(token)
            } else {
                Result.failure(Exception(response.error ?: "Failed to verify code"))
            }
        } catch (e: Exception) {
            Logger.e("Failed to verify code", e, "CardRepository")
            Result.failure(e)
        }
    }

    override suspend fun getProfile(): Result<Card> {
        return try {
            // The elvis return leaves the whole function with a failure before any data source
            // call, so the catch blocks are not involved.
            val token = getAccessToken() ?: return Result.failure(Exception("No access token"))
            val response = cardDataSource.getProfile(token)
            val result = response.result

            if (result != null) {
                // A null status shows as "UNPAID" in cardStatus, and isPaid is true only for an
                // exact "PAID".
                val cardStatus = result.cardStatus ?: "UNPAID"
                // Name "Ivan" with a null surname gives "Ivan". If both are null, the empty string
                // becomes a null fullName.
                val fullName = listOfNotNull(result.name, result.surname)
                    .joinToString(" ")
                    .takeIf { it.isNotBlank() }
                Result.success(
                    Card(
                        cardStatus = cardStatus,
                        fullName = fullName,
                        phoneNumber = result.phone,
                        isPaid = result.cardStatus == "PAID"
                    )
                )
            } else {
                Result.failure(Exception("No profile data"))
            }
        } catch (e: UnauthorizedException) {
            // This catch must stay above the general one. Clearing the token and requestId makes
            // later calls fail fast with "No access token".
            Logger.e("Token invalid, clearing auth", e, "CardRepository")
            setAccessToken(null)
            requestId = null
            Result.failure(e)
        } catch (e: Exception) {
            Logger.e("Failed to get profile", e, "CardRepository")
            Result.failure(e)
        }
    }

    override suspend fun getTransaction(): Result<String> {
        return try {
            val token = getAccessToken() ?: return Result.failure(Exception("No access token"))
            val response = cardDataSource.getTransaction(token)
            val transactionUrl = response.transactionUrl

            if (transactionUrl != null) {
                Result.success(transactionUrl)
            } else {
                // Success is decided by the URL alone, and the server message is used only to
                // explain a failure.
                Result.failure(Exception(response.message ?: "Failed to get transaction"))
            }
        } catch (e: Exception) {
            Logger.e("Failed to get transaction", e, "CardRepository")
            Result.failure(e)
        }
    }

    override suspend fun deactivateAccount(): Result<Unit> {
        return try {
            val token = getAccessToken() ?: return Result.failure(Exception("No access token"))
            val success = cardDataSource.deactivateAccount(token)
            // The session is cleared only when the data source reports true. On false or an
            // exception, the token is kept.
            if (success) {
                setAccessToken(null)
                requestId = null
                Result.success(Unit)
            } else {
                Result.failure(Exception("Failed to deactivate account"))
            }
        } catch (e: Exception) {
            Logger.e("Failed to deactivate account", e, "CardRepository")
            Result.failure(e)
        }
    }

    /**
     * Local only: no data source call is made, so nothing is revoked on the server.
     */
    override suspend fun logout() {
        setAccessToken(null)
        requestId = null
    }

    override fun getAccessToken(): String? = accessToken

    override fun setAccessToken(token: String?) {
        accessToken = token
        // Memory is updated first. apply() writes to disk asynchronously, so a crash right
        // afterwards may leave the old value stored.
        saveTokenToPrefs(token)
    }

    private fun saveTokenToPrefs(token: String?) {
        val prefs = context.getSharedPreferences("card_prefs", Context.MODE_PRIVATE)
        if (token != null) {
            prefs.edit().putString("access_token", token).apply()
        } else {
            // Removing the key rather than storing an empty value makes the next load return null.
            prefs.edit().remove("access_token").apply()
        }
    }

    private fun loadTokenFromPrefs() {
        val prefs = context.getSharedPreferences("card_prefs", Context.MODE_PRIVATE)
        // A missing key yields null, which means there is no session.
        accessToken = prefs.getString("access_token", null)
    }

    /**
     * Normalize phone number to the 7XXXXXXXXXX format where possible
     */
    private fun formatPhoneNumber(phone: String): String {
        // Remove all non-digit characters
        val digitsOnly = phone.replace("[^0-9]".toRegex(), "")

        // If starts with 7 and length is 11, return as is
        if (digitsOnly.startsWith("7") && digitsOnly.length == 11) {
            return digitsOnly
        }

        // If starts with 8 and length is 11, replace the 8 with 7
        if (digitsOnly.startsWith("8") && digitsOnly.length == 11) {
            // "89123456789" becomes "79123456789".
            return "7${digitsOnly.substring(1)}"
        }

        // 10 digits without country code: add 7 prefix
        if (digitsOnly.length == 10) {
            // "9123456789" becomes "79123456789".
            return "7$digitsOnly"
        }

        // Any other length comes back as bare digits, for example "+1 555" gives "1555".
        return digitsOnly
    }
}
