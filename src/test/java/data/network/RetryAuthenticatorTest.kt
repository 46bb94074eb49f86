package data.network

import android.app.Activity
import android.os.Looper
import app.repository.AuthenticationRepository
import app.repository.FacebookRepository
import app.repository.FirebaseRepository
import app.repository.HelpPromptStore
import auth.internal.PhoneAuthCredential
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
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
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import stubs.server.BackendServer
import java.util.concurrent.TimeUnit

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
        System.setProperty("tbc.firebase.testNumbers", "+447700900123=123456")
        val auth = FirebaseAuth.getInstance()
        var verificationId: String? = null
        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions.newBuilder(auth).setPhoneNumber("+447700900123").setTimeout(30L, TimeUnit.SECONDS)
                .setActivity(activity).setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) { verificationId = id }
                    override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
                    override fun onVerificationFailed(e: FirebaseException) {}
                }).build()
        )
        shadowOf(Looper.getMainLooper()).idle()
        auth.signInWithCredential(PhoneAuthCredential(verificationId, "123456", null, null, true))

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
