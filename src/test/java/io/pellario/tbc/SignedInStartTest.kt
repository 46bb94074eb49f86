package io.pellario.tbc

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import app.repository.HelpPromptStore
import auth.internal.PhoneAuthCredential
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.runBlocking
import app.di.ApplicationComponent
import app.di.ViewModelFactoryHolder
import androidx.test.core.app.ApplicationProvider
import io.pellario.tbc.model.FirebaseAuthToken
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Started again with the session of a signed-up user stored on the device, the program reaches the signed-in home screen. */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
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

    /** Signs a phone user up through the app's own sign-in and set-up path, so the device keeps their session. */
    private fun signUpWithFinishedProfile(uid: String, phone: String) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        System.setProperty("tbc.firebase.testNumbers", "$phone=112233")
        val auth = FirebaseAuth.getInstance()
        var verificationId: String? = null
        PhoneAuthProvider.verifyPhoneNumber(
            PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phone).setTimeout(30L, TimeUnit.SECONDS)
                .setActivity(activity).setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) { verificationId = id }
                    override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
                    override fun onVerificationFailed(e: FirebaseException) {}
                }).build()
        )
        shadowOf(Looper.getMainLooper()).idle()
        auth.signInWithCredential(PhoneAuthCredential(verificationId, "112233", null, null, true))

        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as ApplicationComponent
        val activityComponent = component.retainedComponentBuilder().build().activityComponentBuilder().build()
        val viewModels = ViewModelFactoryHolder(component, activityComponent.activityRetainedComponent).build().hiltViewModelMap
        val firebaseAuth = viewModels[FirebaseAuthViewModel::class.java]!!.get() as FirebaseAuthViewModel
        val loggedIn = viewModels[LoggedInUserViewModel::class.java]!!.get() as LoggedInUserViewModel
        runBlocking {
            firebaseAuth.authenticateUsingFirebaseAuthToken(FirebaseAuthToken("firebase-id:$uid", uid))
            LoggedInUserViewModel.getOrCreateProfile(OAuthIdentityProvider.FIREBASE, loggedIn, uid)
        }
        idleUntil { loggedIn.getUserProfile() != null }
        loggedIn.updateBaseProfile(loggedIn.getUserProfile()!!.apply { setupStatus = ProfileSetupStatus.COMPLETE })
        idleUntil { loggedIn.getUserProfile()?.setupStatus == ProfileSetupStatus.COMPLETE }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun storedSessionReachesTheConnections() {
        signUpWithFinishedProfile("phone-447700900125", "+447700900125")

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var viewModel: LoggedInUserViewModel? = null
            scenario.onActivity { viewModel = it.loggedInUserViewModel }
            compose.waitUntil(15_000) { viewModel!!.getUserProfile() != null }
            val locationPrompt = ApplicationProvider.getApplicationContext<App>().getString(R.string.SELECT_LOCATION_HELP_TITLE)
            // The connections screen of someone who has not chosen a city yet: the prompt to choose a location.
            compose.waitUntil(15_000) { compose.onAllNodesWithText(locationPrompt).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
