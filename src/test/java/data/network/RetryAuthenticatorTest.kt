/*
 * Runs UserApi calls through the client from RetrofitApiBuilder against the backend rule. Each
 * test starts with the Firebase provider and a "stale" token stored in HelpPromptStore's
 * preferences. After a phone sign-in, a refused call has its token renewed through
 * AuthenticationRepository, and the retry succeeds. Without a sign-in, the 401 reaches the caller
 * as an HttpException, and the stored token is left unchanged.
 */
package data.network

import android.app.Activity
import app.repository.AuthenticationRepository
import app.repository.FacebookRepository
import app.repository.FirebaseRepository
import app.repository.HelpPromptStore
import kotlinx.coroutines.runBlocking
import network.api.UserApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.StandInBackend
import stubs.signInByPhone

/** A refused server token is renewed through the signed-in provider and the call retried; without a sign-in it fails. */
@RunWith(RobolectricTestRunner::class)
class RetryAuthenticatorTest {
    @get:Rule
    val backend = StandInBackend()
    /**
     * A set-up activity provides the context for the store and for the phone sign-in.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val store = HelpPromptStore(activity)

    @Before
    fun start() {
        // apply updates the in-memory preferences at once, so the client built afterwards sees
        // these values.
        store.preferences.edit().putString("tbc_auth_provider", "Firebase").putString("tbc_auth_token", "stale").apply()
    }

    private fun userApi(): UserApi {
        // Built per call, so the repository and client read the store as it stands in each test.
        val authentication = AuthenticationRepository(FacebookRepository(), FirebaseRepository(), store, ApiClient.createApiService())
        return RetrofitApiBuilder(store, authentication).retrofit.create(UserApi::class.java)
    }

    @Test
    fun refusedTokenIsRenewedOnceAndTheCallRetried() {
        // The phone sign-in gives the Firebase provider a signed-in user from which a new token
        // can be obtained.
        signInByPhone(activity, "+447700900123", "123456")

        val settings = runBlocking { userApi().getSettings() }

        assertTrue(settings.settings != null)
        // A token different from "stale" shows the renewal was written back to the store.
        assertNotEquals("stale", store.getAuthToken())
        assertEquals("Firebase", store.preferences.getString("tbc_auth_provider", null))
    }

    @Test
    fun withoutSignInTheRefusalReachesTheCaller() {
        // runCatching captures the failure; the cast fails the test if the error is not an
        // HttpException.
        val error = runCatching { runBlocking { userApi().getSettings() } }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
        assertEquals("stale", store.getAuthToken())
    }
}
