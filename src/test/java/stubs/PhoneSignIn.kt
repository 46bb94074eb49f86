package stubs

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import app.di.ApplicationComponent
import app.di.ViewModelFactoryHolder
import auth.internal.PhoneAuthCredential
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import io.pellario.tbc.App
import io.pellario.tbc.model.FirebaseAuthToken
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.viewmodel.FirebaseAuthViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/** Signs [phone] in through the Firebase Auth stand-in, which is told to accept [code] for it. */
fun signInByPhone(activity: Activity, phone: String, code: String) {
    System.setProperty("tbc.firebase.testNumbers", "$phone=$code")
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
    auth.signInWithCredential(PhoneAuthCredential(verificationId, code, null, null, true))
}

/** A view model of [type] as the application's graph builds it, with its repositories. */
fun <T> appViewModel(type: Class<T>): T {
    val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as ApplicationComponent
    val activityComponent = component.retainedComponentBuilder().build().activityComponentBuilder().build()
    return type.cast(ViewModelFactoryHolder(component, activityComponent.activityRetainedComponent).build()
        .hiltViewModelMap[type]!!.get())
}

/**
 * Lets the app's time pass until [done] holds, and fails if it does not within 15 s. The main looper moves on a frame
 * at a time, never ahead of the clock (answers from other threads take real time); with [compose], the screen's clock
 * moves with it and a frame is drawn after each step, so the screen sees every state that the app holds for a while.
 */
fun idleUntil(compose: ComposeTestRule? = null, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "Still waiting after 15 s" }
        Thread.sleep(16)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        compose?.run { mainClock.advanceTimeBy(16); waitForIdle() }
    }
}

/**
 * Signs a phone user up through the app's own sign-in and set-up path, so the device keeps their session; [finish] sets
 * what else their stored profile holds. Gives the view model that holds their profile.
 */
fun signUpWithFinishedProfile(uid: String, phone: String, finish: UserProfile.() -> Unit = {}): LoggedInUserViewModel {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    signInByPhone(activity, phone, "112233")

    val firebaseAuth = appViewModel(FirebaseAuthViewModel::class.java)
    val loggedIn = appViewModel(LoggedInUserViewModel::class.java)
    runBlocking {
        firebaseAuth.authenticateUsingFirebaseAuthToken(FirebaseAuthToken("firebase-id:$uid", uid))
        LoggedInUserViewModel.getOrCreateProfile(OAuthIdentityProvider.FIREBASE, loggedIn, uid)
    }
    idleUntil { loggedIn.getUserProfile() != null }
    loggedIn.updateBaseProfile(loggedIn.getUserProfile()!!.copy(initialSetup = NoYes.YES).apply(finish))
    idleUntil { loggedIn.getUserProfile()?.initialSetup == NoYes.YES }
    return loggedIn
}

/** Signs up, as [signUpWithFinishedProfile] does, a 30-year-old in London, whom the seeded London profiles match. */
fun signUpInLondon(uid: String, phone: String) = signUpWithFinishedProfile(uid, phone) {
    birthDate = LocalDateTime.now().minusYears(30)
    countryUUID = "country-gb"
    cityUUID = "city-london"
}
