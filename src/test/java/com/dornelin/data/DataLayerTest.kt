/*
 * Exercises the data layer end to end. Each test builds a repository on its data source, and all
 * of them share one NetworkClient and Gson. The calls go against the backend that BackendRule
 * provides around each test. Results come back as Kotlin Result values, so the tests unwrap
 * successes with getOrThrow and inspect failures with exceptionOrNull. The card test runs a
 * sign-in whose steps must come in order: request a code, verify it, then read the profile with
 * the token the repository now holds.
 */
package com.dornelin.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.client.UnauthorizedException
import com.dornelin.data.datasource.CardDataSource
import com.dornelin.data.datasource.NewsDataSource
import com.dornelin.data.datasource.PartnerDataSource
import com.dornelin.data.datasource.SettingsDataSource
import com.dornelin.data.datasource.TourDataSource
import com.dornelin.data.repository.CardRepositoryImpl
import com.dornelin.data.repository.NewsRepositoryImpl
import com.dornelin.data.repository.PartnerRepositoryImpl
import com.dornelin.data.repository.SettingsRepositoryImpl
import com.dornelin.data.repository.TourRepositoryImpl
import com.dornelin.services.encryption.EncryptionService
import com.dornelin.services.encryption.KeyObfuscatorService
import com.dornelin.testing.BackendRule
import com.dornelin.testing.TestBackend
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The data layer through the real NetworkClient against the backend's replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    /**
     * Wraps every test; all the calls below depend on the backend it provides.
     */
    @get:Rule val backend = BackendRule()

    /**
     * JUnit makes a new instance per test, so each test gets its own client, which every
     * repository it builds shares.
     */
    private val client = NetworkClient()
    private val gson = Gson()

    @Test
    fun listAndByIdCallsParseIntoDomainModelsAndAnUnknownIdFails() = runBlocking {
        val news = NewsRepositoryImpl(NewsDataSource(client, gson))
        val list = news.getNews().getOrThrow()
        assertTrue(list.isNotEmpty())
        val first = list.first()
        // Fetching by id must return the same item the list holds, compared by title.
        assertEquals(first.title, news.getNewsById(first.id).getOrThrow().title)
        // An id the backend does not know fails with a message that carries the HTTP status 404;
        // the test checks the message, not an exception type.
        assertTrue(news.getNewsById(9999).exceptionOrNull()!!.message!!.contains("404"))
    }

    @Test
    fun partnersAndToursWithoutTheirRequiredPartsAreDropped() = runBlocking {
        // The backend holds entries lacking parts the mapping needs, and those are dropped while
        // the rest of the list still succeeds.
        val partners = PartnerRepositoryImpl(PartnerDataSource(client, gson)).getPartners().getOrThrow()
        assertTrue(partners.isNotEmpty())
        assertFalse(partners.any { it.id == 6 }) // no week days
        val tours = TourRepositoryImpl(TourDataSource(client, gson)).getTours().getOrThrow()
        assertTrue(tours.isNotEmpty())
        assertFalse(tours.any { it.id == 5 }) // no city
    }

    @Test
    fun relativePathReachesTheServer() = runBlocking {
        // A non-blank order_phone shows that the request went through the client's base URL and
        // that the answer parsed into a map.
        val settings = SettingsRepositoryImpl(SettingsDataSource(client, gson)).fetchSettings().getOrThrow()
        assertTrue(settings["order_phone"]!!.isNotBlank())
    }

    @Test
    fun cardLoginFromPhoneToCodeToTokenToProfileAndUnknownTokenIsUnauthorized() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val cardSource = CardDataSource(client, gson, EncryptionService(), KeyObfuscatorService())
        val card = CardRepositoryImpl(cardSource, context)
        // The formatted phone is reduced to digits: "+7 (900) 123-45-67" becomes "79001234567",
        // which comes back as the request id used by the next step.
        val requestId = card.sendSafeLogin("+7 (900) 123-45-67").getOrThrow()
        assertEquals("79001234567", requestId)
        // A wrong code must fail and still leave the request usable, because the real code is
        // verified with the same id right after.
        assertFalse(card.verifyCode(requestId, "wrong").isSuccess)
        // lastCode reads the code the backend issued for this request id.
        card.verifyCode(requestId, TestBackend.server.lastCode(requestId)).getOrThrow()
        val profile = card.getProfile().getOrThrow()
        assertEquals("Анна Смирнова", profile.fullName)
        assertFalse(profile.isPaid)

        // With an unknown token the backend answers unauthorized. getProfile then fails with
        // UnauthorizedException, and the repository drops the token, so getAccessToken returns
        // null.
        card.setAccessToken("unknown-token")
        assertTrue(card.getProfile().exceptionOrNull() is UnauthorizedException)
        assertNull(card.getAccessToken())
    }
}
