/*
 * Checks how the connection feed reacts to the outcome of a pass and of a like, under Robolectric.
 * PassConnectionAction receives a sync status, the view model and Compose state holders for the
 * spinner and the card position. A test sets the view model's connections, runs an action, and
 * reads back the list, the card state and the refresh flag. It also reads the pass count kept in
 * HelpPromptStore's preferences.
 */
package ui.connections

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.coroutines.LikeConnectionCoroutine
import app.coroutines.SyncStatus
import app.repository.EventRepository
import app.repository.HelpPromptStore
import app.repository.MediaRepository
import app.repository.UserRepository
import io.pellario.tbc.model.Connection
import io.pellario.tbc.model.ConnectionStatus
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import network.api.AuthApi
import network.api.ConnectionApi
import network.api.MediaApi
import network.api.UserApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** A failed pass keeps the person on screen; a saved one takes them off, and passing the last one asks for a new batch. */
@RunWith(RobolectricTestRunner::class)
class PassConnectionActionTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = HelpPromptStore(context)
    /**
     * The APIs point at localhost; the pass test hands in its sync status directly instead of
     * reaching them.
     */
    private val api = Retrofit.Builder().baseUrl("http://localhost/").build()
    private val viewModel = ConnectionsViewModel(
        UserRepository(store, api.create(AuthApi::class.java), api.create(UserApi::class.java)),
        EventRepository(store, api.create(ConnectionApi::class.java)),
        MediaRepository(store, api.create(MediaApi::class.java))
    )
    private val onboarding = OnboardingViewModel(store)
    /**
     * Starting at true and END means the assertions show the action changed them.
     */
    private val spinner = mutableStateOf(true)
    private val card = mutableStateOf(ConnectionsVisibility.END)

    private fun connection(n: Int) =
        Connection("c$n", "me", "p$n", ConnectionStatus.NOT_REVIEWED, n, LocalDateTime.now(), LocalDateTime.now())

    /**
     * Each run passes the feed's current first connection, so after a saved pass the next run acts
     * on the new head.
     */
    private fun pass(status: SyncStatus) = runBlocking {
        PassConnectionAction(status, context, onboarding, viewModel.connections?.first(), null, viewModel, spinner, card,
            mutableStateOf(ConnectionsVisibility.END), mutableStateOf(true)).run()
    }

    @Test
    fun onlyASavedPassAdvancesTheFeed() {
        viewModel.connections = listOf(connection(1), connection(2))

        // A failed pass keeps both people, moves the card back to MIDDLE and stops the spinner.
        pass(SyncStatus.FAILED)
        assertEquals(listOf("p1", "p2"), viewModel.connections!!.map { it.proposalUUID })
        assertEquals(ConnectionsVisibility.MIDDLE, card.value)
        assertFalse(spinner.value)

        // A saved pass drops p1 and sets START for the next card, with no refresh yet.
        pass(SyncStatus.SUCCESSFUL)
        assertEquals(listOf("p2"), viewModel.connections!!.map { it.proposalUUID })
        assertEquals(ConnectionsVisibility.START, card.value)
        assertFalse(viewModel.isRefreshing)

        // Passing the only one left clears the list to null and starts a refresh.
        pass(SyncStatus.SUCCESSFUL)
        assertNull(viewModel.connections)
        assertTrue(viewModel.isRefreshing)
        // Each saved pass counts towards the pass hint, which needs three.
        assertEquals(2, store.preferences.getInt("tbc_profile_pass_count", 0))
        assertFalse(onboarding.hasCompletedProfilePasses())
    }

    @Test
    fun aLikeTheServerDoesNotSaveKeepsTheConnection() {
        viewModel.connections = listOf(connection(1), connection(2))

        // The like is not saved, so the coroutine returns false and leaves the list and the
        // country image status as they were.
        assertFalse(runBlocking { LikeConnectionCoroutine(viewModel) })
        assertEquals(listOf("p1", "p2"), viewModel.connections!!.map { it.proposalUUID })
        assertEquals(SyncStatus.NOT_STARTED, viewModel.countryImageStatus)
    }
}
