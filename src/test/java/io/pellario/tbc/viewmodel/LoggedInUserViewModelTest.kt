/*
 * Signs a phone user into the StandInBackend rule through a real activity and writes Firebase as
 * the stored auth provider. It then calls getOrCreateProfile on a new LoggedInUserViewModel and
 * idles until a profile appears. The last check reads the profile through the repository,
 * confirming that the backend holds the same uuid the view model created.
 */
package io.pellario.tbc.viewmodel

import android.app.Activity
import app.models.Success
import app.repository.HelpPromptStore
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.model.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.appViewModel
import stubs.idleUntil
import stubs.StandInBackend
import stubs.signInByPhone

/** Sign-in of someone the backend does not know yet: the profile lookup answers not-found, so the identity and then the profile are created. */
@RunWith(RobolectricTestRunner::class)
class LoggedInUserViewModelTest {
    @get:Rule
    val backend = StandInBackend()

    @Test
    fun profileNotFoundCreatesTheIdentityAndTheProfile() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        signInByPhone(activity, "+447700900124", "654321")
        // Written straight into the store's preferences before the view model is obtained.
        HelpPromptStore(activity).preferences.edit().putString("tbc_auth_provider", "Firebase").apply()

        val viewModel = appViewModel(LoggedInUserViewModel::class.java)
        val uid = "phone-447700900124"

        runBlocking { LoggedInUserViewModel.getOrCreateProfile(OAuthIdentityProvider.FIREBASE, viewModel, uid) }
        idleUntil { viewModel.getUserProfile() != null }

        val created = viewModel.getUserProfile()!!
        assertEquals(uid, created.userIdentities.first().providerUserId)
        // The result is cast to Success, so any other result fails the test with a
        // ClassCastException rather than an assertion message.
        val stored = runBlocking { viewModel.userRepository.getProfile(OAuthIdentityProvider.FIREBASE, uid, true) }
        assertEquals(created.uuid, ((stored as Success<*>).data as UserProfile).uuid)
    }
}
