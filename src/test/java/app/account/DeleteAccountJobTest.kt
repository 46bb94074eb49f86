/*
 * Runs account deletion end to end against the backend rule: sign in by phone, record Firebase as
 * the auth provider in preferences, create the profile, then create its photo and question lists,
 * delete it and look it up again. Each asynchronous step is awaited with idleUntil or runBlocking,
 * so each one starts with the previous one's result in place.
 */
package app.account

import android.app.Activity
import app.error.NotFoundException
import app.models.Failure
import app.repository.HelpPromptStore
import app.repository.createProfileImageListCoroutine
import app.repository.createProfileQuestionListCoroutine
import io.pellario.tbc.model.DeleteProfileReason
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.viewmodel.AccountViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.appViewModel
import stubs.idleUntil
import stubs.StandInBackend
import stubs.signInByPhone

/** A user signs up, then deletes the account: every step goes to the backend, and the profile is gone after. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountJobTest {
    @get:Rule
    val backend = StandInBackend()

    @Test
    fun deleteAccountRemovesTheProfileFromTheBackend() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        signInByPhone(activity, "+447700900125", "654321")
        HelpPromptStore(activity).preferences.edit().putString("tbc_auth_provider", "Firebase").apply()

        val user = appViewModel(LoggedInUserViewModel::class.java)
        val account = appViewModel(AccountViewModel::class.java)
        // The same uid is given to getOrCreateProfile here and to getProfile at the end, so both
        // calls refer to one profile.
        val uid = "phone-447700900125"
        runBlocking { LoggedInUserViewModel.getOrCreateProfile(OAuthIdentityProvider.FIREBASE, user, uid) }
        idleUntil { user.getUserProfile() != null }
        val profile = user.getUserProfile()!!
        // The photo and question lists the app creates when it first loads the signed-up profile.
        runBlocking {
            createProfileImageListCoroutine(account.mediaRepository, profile.uuid)
            createProfileQuestionListCoroutine(account.mediaRepository, profile.uuid)
        }

        // The returned job is awaited rather than checked for a result; whether deletion worked is
        // judged only by the later lookup.
        val job = account.deleteAccount(profile, null, null, DeleteProfileReason.OTHER, "Moving away", "Account deleted")
        idleUntil { job.isCompleted }

        val lookup = runBlocking { account.userRepository.getProfile(OAuthIdentityProvider.FIREBASE, uid, true) }
        // The lookup's text becomes the failure message, so an unexpected result shows what came
        // back. Only a Failure carrying NotFoundException passes; a success or any other error
        // fails.
        assertTrue(lookup.toString(), lookup is Failure && lookup.error is NotFoundException)
    }
}
