package com.dornelin.services.encryption

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Service for handling encryption and decryption operations
 */
@Singleton
class EncryptionService @Inject constructor() {

    private companion object {
        const val ALGORITHM = "AES"
        const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        const val KEY_LENGTH = 32 // 256 bits
        const val IV_LENGTH = 16 // 128 bits
    }

    /**
     * Encrypt a string using AES encryption
     * @param string The string to encrypt
     * @param key The encryption key
     * @return The encrypted string or null if encryption fails
     */
    fun encryptString(string: String, key: String): String? {
        // Output layout is IV(16) + ciphertext, Base64-encoded. For example, 5 bytes of UTF-8 pad
        // to 16, which plus the IV makes 32 bytes, or 44 Base64 characters. DEFAULT also adds a
        // trailing line break.
        return try {
            // Ensure key is the correct length
            val keyBytes = key.toByteArray().let { keyBytes ->
                val hash = java.security.MessageDigest.getInstance("SHA-256")
                // SHA-256 always gives 32 bytes, so any key string, including an empty one,
                // becomes an AES-256 key. decryptString must hash the same way or decryption
                // fails.
                hash.digest(keyBytes)
            }

            // Generate random IV
            val iv = ByteArray(IV_LENGTH).also { iv ->
                SecureRandom().nextBytes(iv)
            }

            // Create secret key
            val secretKey = SecretKeySpec(keyBytes, ALGORITHM)

            // Create cipher
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // A fresh random IV on every call means the same plaintext and key give a different
            // output each time.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))

            // Encrypt
            val encryptedBytes = cipher.doFinal(string.toByteArray())

            // Combine IV and encrypted data
            val combined = iv + encryptedBytes

            // Return as Base64 string
            Base64.encodeToString(combined, Base64.DEFAULT)

        } catch (e: Exception) {
            // Every failure is collapsed into null, so callers cannot tell a bad key from a
            // provider error.
            null
        }
    }

    /**
     * Decrypt a string using AES decryption
     * @param encryptedString The encrypted string to decrypt
     * @param key The decryption key
     * @return The decrypted string or null if decryption fails
     */
    fun decryptString(encryptedString: String, key: String): String? {
        return try {
            // Ensure key is the correct length
            val keyBytes = key.toByteArray().let { keyBytes ->
                val hash = java.security.MessageDigest.getInstance("SHA-256")
                hash.digest(keyBytes)
            }

            // Decode from Base64
            val combined = Base64.decode(encryptedString, Base64.DEFAULT)

            // Extract IV and encrypted data
            val iv = combined.sliceArray(0 until IV_LENGTH)
            // Input under 16 bytes makes sliceArray throw, which surfaces as null. The split must
            // match the IV-first layout written by encryptString.
            val encryptedBytes = combined.sliceArray(IV_LENGTH until combined.size)

            // Create secret key
            val secretKey = SecretKeySpec(keyBytes, ALGORITHM)

            // Create cipher
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // A wrong key usually shows up in doFinal as a padding error, which is caught and
            // returned as null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))

            // Decrypt
            val decryptedBytes = cipher.doFinal(encryptedBytes)

            // Return as string
            String(decryptedBytes)

        } catch (e: Exception) {
            null
        }
    }
}
