/*
 * Checks that EncryptionService round-trips a phone number with the card key. It also checks that
 * two encryptions of the same input differ, so the output is not a fixed function of the input.
 */
package com.dornelin.services.encryption

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptionServiceTest {
    private val encryption = EncryptionService()
    /**
     * Built from the same service that CardDataSource receives in the data-layer test.
     */
    private val key = KeyObfuscatorService().getObfuscatedKey()

    @Test
    fun phoneEncryptedWithTheCardKeyDecryptsBackAndDiffersEachTime() {
        val first = encryption.encryptString("79991234567", key)
        val second = encryption.encryptString("79991234567", key)
        assertNotNull(first)
        assertNotEquals(first, second)
        assertEquals("79991234567", encryption.decryptString(first!!, key))
    }
}
