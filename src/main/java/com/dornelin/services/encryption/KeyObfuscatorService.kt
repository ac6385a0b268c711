package com.dornelin.services.encryption

import android.util.Base64
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Service for providing encryption keys in obfuscated format
 * Keys are stored encoded in base64 and obfuscated with XOR
 */
@Singleton
class KeyObfuscatorService @Inject constructor() {

    /**
     * Get the obfuscated encryption key
     * This method retrieves the obfuscated key and returns it ready for use
     */
    fun getObfuscatedKey(): String {
        // The key is stored obfuscated in the code
        // Format: base64(xor_obfuscated_key)
        val obfuscatedKey = "PCYMCG4MBysZKGwsOWdtKBYWNHBuEWwIFm1wbwsuGiwyFDoaG2ozGwpoKmgwLgULJT4GDm9ubw1rGSYnbRMlOQ=="
        // A Base64 decode failure is turned into an empty string here, not null, so callers get ""
        // rather than an error.
        return deobfuscateKey(obfuscatedKey) ?: ""
    }

    /**
     * Obfuscate a key for storage in the code
     */
    fun obfuscateKey(key: String): String {
        val keyBytes = key.toByteArray()

        // XOR obfuscation with a single-byte mask
        val obfuscatedBytes = keyBytes.map { byte ->
            (byte.toInt() xor 0x5f).toByte()
        }

        // Return as base64
        return Base64.encodeToString(obfuscatedBytes.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Deobfuscate a key at runtime
     */
    fun deobfuscateKey(obfuscated: String): String? {
        return try {
            // Malformed Base64 throws IllegalArgumentException, which is reported as null below.
            val obfuscatedBytes = Base64.decode(obfuscated, Base64.DEFAULT)

            // XOR deobfuscation with the same single-byte mask
            val deobfuscatedBytes = obfuscatedBytes.map { byte ->
                (byte.toInt() xor 0x5f).toByte()
            }

            // Return as string
            String(deobfuscatedBytes.toByteArray())
        } catch (e: Exception) {
            null
        }
    }
}
