package data.network

import android.app.Activity
import app.repository.AuthenticationRepository
import app.repository.FacebookRepository
import app.repository.FirebaseRepository
import app.repository.HelpPromptStore
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import network.api.UserApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.server.BackendServer
import stubs.signInByPhone

/** A refused server token is renewed through the signed-in provider and the call retried; without a sign-in it fails. */
@RunWith(RobolectricTestRunner::class)
class RetryAuthenticatorTest {
    private val server = BackendServer(0)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val store = HelpPromptStore(activity)

    @Before
    fun start() {
        // FirebaseAuth is one instance for the whole run; a user signed in by another test class stays signed in.
        FirebaseAuth.getInstance().signOut()
        server.start()
        System.setProperty("tbc.server.port", server.port.toString())
        store.preferences.edit().putString("tbc_auth_provider", "Firebase").putString("tbc_auth_token", "stale").apply()
    }

    @After
    fun stop() {
        FirebaseAuth.getInstance().signOut()
        server.stop()
    }

    private fun userApi(): UserApi {
        val authentication = AuthenticationRepository(FacebookRepository(), FirebaseRepository(), store, ApiClient.createApiService())
        return RetrofitApiBuilder(store, authentication).retrofit.create(UserApi::class.java)
    }

    @Test
    fun refusedTokenIsRenewedOnceAndTheCallRetried() {
        signInByPhone(activity, "+447700900123", "123456")

        val settings = runBlocking { userApi().getSettings() }

        assertTrue(settings.settings != null)
        assertNotEquals("stale", store.getAuthToken())
        assertEquals("Firebase", store.preferences.getString("tbc_auth_provider", null))
    }

    @Test
    fun withoutSignInTheRefusalReachesTheCaller() {
        val error = runCatching { runBlocking { userApi().getSettings() } }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
        assertEquals("stale", store.getAuthToken())
    }
}
