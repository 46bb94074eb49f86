package io.pellario.tbc.viewmodel

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.ApplicationComponent
import app.di.ViewModelFactoryHolder
import app.models.Success
import app.repository.HelpPromptStore
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import auth.internal.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import io.pellario.tbc.App
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.model.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Sign-in of someone the backend does not know yet: the profile lookup answers not-found, so the identity and then the profile are created. */
@RunWith(RobolectricTestRunner::class)
class LoggedInUserViewModelTest {
    private val server = BackendServer(0)

    @Before fun start() {
        FirebaseAuth.getInstance().signOut()
        server.start()
        System.setProperty("tbc.server.port", server.port.toString())
    }

    @After fun stop() {
        FirebaseAuth.getInstance().signOut()
        server.stop()
    }

    @Test
    fun profileNotFoundCreatesTheIdentityAndTheProfile() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        System.setProperty("tbc.firebase.testNumbers", "+447700900124=654321")
        val auth = FirebaseAuth.getInstance()
        var verificationId: String? = null
        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions.newBuilder(auth).setPhoneNumber("+447700900124").setTimeout(30L, TimeUnit.SECONDS)
                .setActivity(activity).setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) { verificationId = id }
                    override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
                    override fun onVerificationFailed(e: FirebaseException) {}
                }).build()
        )
        shadowOf(Looper.getMainLooper()).idle()
        auth.signInWithCredential(PhoneAuthCredential(verificationId, "654321", null, null, true))
        HelpPromptStore(activity).preferences.edit().putString("tbc_auth_provider", "Firebase").apply()

        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as ApplicationComponent
        val activityComponent = component.retainedComponentBuilder().build().activityComponentBuilder().build()
        val viewModel = ViewModelFactoryHolder(component, activityComponent.activityRetainedComponent).build()
            .hiltViewModelMap[LoggedInUserViewModel::class.java]!!.get() as LoggedInUserViewModel
        val uid = "phone-447700900124"

        runBlocking { LoggedInUserViewModel.getOrCreateProfile(OAuthIdentityProvider.FIREBASE, viewModel, uid) }
        val deadline = System.currentTimeMillis() + 15_000
        while (viewModel.getUserProfile() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val created = viewModel.getUserProfile()!!
        assertEquals(uid, created.userIdentities.first().providerUserId)
        val stored = runBlocking { viewModel.userRepository.getProfile(OAuthIdentityProvider.FIREBASE, uid, true) }
        assertEquals(created.uuid, ((stored as Success<*>).data as UserProfile).uuid)
    }
}
