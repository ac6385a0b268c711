/*
 * Wraps the card backend's HTTP calls. Each public method builds a JSON body or a Bearer header,
 * sends it through networkClient, throws an exception carrying the response body when the call
 * fails, and otherwise parses the body with gson into a DTO. sendSafeLogin normalizes and encrypts
 * the phone before sending it. verifyCode sends a request id and a code, and the other three
 * methods send a caller-supplied token as a Bearer header. The class keeps no state of its own
 * between calls.
 */
package com.dornelin.data.datasource

import com.google.gson.Gson
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.client.UnauthorizedException
import com.dornelin.data.dto.card.ProfileResponseDto
import com.dornelin.data.dto.card.SafeLoginResponseDto
import com.dornelin.data.dto.card.TransactionResponseDto
import com.dornelin.data.dto.card.TwoStepLoginResponseDto
import com.dornelin.data.endpoints.CardEndpoints
import com.dornelin.services.encryption.EncryptionService
import com.dornelin.services.encryption.KeyObfuscatorService
import com.dornelin.services.logger.Logger
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CardDataSource @Inject constructor(
    private val networkClient: NetworkClient,
    private val gson: Gson,
    private val encryptionService: EncryptionService,
    private val keyObfuscatorService: KeyObfuscatorService
) {

    suspend fun sendSafeLogin(phone: String): SafeLoginResponseDto {
        // Форматируем номер телефона: 7XXXXXXXXXX
        val formattedPhone = formatPhoneNumber(phone)
        
        // Получаем ключ шифрования и шифруем номер телефона
        val key = keyObfuscatorService.getObfuscatedKey()
        // An empty key stops the login before any encryption or network call is made.
        if (key.isEmpty()) {
            throw Exception("Encryption key not available")
        }
        
        // A null result from encryptString is turned into an exception, so no request is sent when
        // encryption fails.
        val encryptedPhone = encryptionService.encryptString(formattedPhone, key)
            ?: throw Exception("Failed to encrypt phone number")
        
        Logger.d("Phone encrypted successfully", "CardDataSource")
        
        // Формируем JSON с зашифрованным номером телефона
        val requestJson = JSONObject().apply {
            put("encrypted_phone", encryptedPhone)
        }
        
        val response = networkClient.post(CardEndpoints.SAFE_LOGIN, requestJson.toString())

        if (!response.isSuccess) {
            throw Exception("Login request failed: ${response.body}")
        }

        return gson.fromJson(response.body, SafeLoginResponseDto::class.java)
    }

    suspend fun verifyCode(requestId: String, code: String): TwoStepLoginResponseDto {
        val requestJson = JSONObject().apply {
            // The requestId argument goes into the body under the "phone" key, next to the entered
            // code.
            put("phone", requestId)
            put("code", code)
        }

        Logger.d("Verifying code for phone: $requestId", "CardDataSource")

        val response = networkClient.post(CardEndpoints.TWO_STEP_LOGIN, requestJson.toString())

        if (!response.isSuccess) {
            throw Exception("Code verification failed: ${response.body}")
        }

        return gson.fromJson(response.body, TwoStepLoginResponseDto::class.java)
    }

    suspend fun getProfile(token: String): ProfileResponseDto {
        Logger.d("Getting profile", "CardDataSource")

        val headers = mapOf("Authorization" to "Bearer $token")
        val response = networkClient.get(CardEndpoints.GET_PROFILE, headers = headers)

        if (!response.isSuccess) {
            // Only a 401 becomes UnauthorizedException, so callers can tell a rejected token apart
            // from other failures. Every other failing status gets a generic Exception with the
            // body in its message.
            if (response.code == 401) {
                throw UnauthorizedException()
            }
            throw Exception("Profile request failed: ${response.body}")
        }

        Logger.d("Profile response: ${response.body}", "CardDataSource")
        return gson.fromJson(response.body, ProfileResponseDto::class.java)
    }

    suspend fun getTransaction(token: String): TransactionResponseDto {
        Logger.d("Getting transaction", "CardDataSource")

        val headers = mapOf("Authorization" to "Bearer $token")
        // The body is an empty JSON object, so the request carries nothing but the Authorization
        // header.
        val requestBody = "{}"
        val response = networkClient.post(CardEndpoints.GET_TRANSACTION, requestBody, headers = headers)

        if (!response.isSuccess) {
            throw Exception("Transaction request failed: ${response.body}")
        }

        return gson.fromJson(response.body, TransactionResponseDto::class.java)
    }

    suspend fun deactivateAccount(token: String): Boolean {
        Logger.d("Deactivating account", "CardDataSource")

        val headers = mapOf("Authorization" to "Bearer $token")
        val requestBody = "{}"
        val response = networkClient.post(CardEndpoints.DEACTIVATE_ACCOUNT, requestBody, headers = headers)

        if (!response.isSuccess) {
            throw Exception("Deactivate account failed: ${response.body}")
        }

        val result = gson.fromJson(response.body, SafeLoginResponseDto::class.java)
        // Comparing with true means a success field that is false or absent gives false rather
        // than an exception.
        return result.success == true
    }

    /**
     * Strips every non-digit, then normalizes to 11 digits starting with 7. For example, "8 (912)
     * 345-67-89" becomes "89123456789", and the leading 8 is swapped to give "79123456789". A
     * 10-digit "9123456789" gets a 7 prepended. Any other length or prefix is returned as bare
     * digits without further change.
     */
    private fun formatPhoneNumber(phone: String): String {
        val digits = phone.replace("[^0-9]".toRegex(), "")
        return when {
            digits.startsWith("7") && digits.length == 11 -> digits
            digits.startsWith("8") && digits.length == 11 -> "7${digits.substring(1)}"
            digits.length == 10 -> "7$digits"
            else -> digits
        }
    }
}
