package io.pellario.tbc

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.runBlocking
import io.pellario.tbc.model.template.LikeTemplate
import io.pellario.tbc.model.template.LikeStatus
import androidx.compose.ui.test.onNodeWithText
import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.idleUntil
import stubs.StandInBackend
import app.coroutines.SyncStatus
import java.time.LocalDateTime
import stubs.signUpWithFinishedProfile
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Started again with the session of a signed-up user stored on the device, the program reaches the signed-in home screen. */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val backend = StandInBackend()

    private val context = ApplicationProvider.getApplicationContext<App>()
    private fun shows(id: Int) = idleUntil(compose) { compose.onAllNodesWithText(context.getString(id)).fetchSemanticsNodes().isNotEmpty() }
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performClick()
    private fun tap(id: Int) = tap(context.getString(id))
    private fun MainActivity.back() = onBackPressedDispatcher.onBackPressed().also { compose.waitForIdle() }

    @Test
    fun storedSessionReachesTheConnections() {
        signUpWithFinishedProfile("phone-447700900125", "+447700900125")

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var viewModel: LoggedInUserViewModel? = null
            scenario.onActivity { viewModel = it.loggedInUserViewModel }
            idleUntil(compose) { viewModel!!.getUserProfile() != null }
            // The connections screen of someone who has not chosen a city yet: the prompt to choose a location.
            shows(R.string.SELECT_LOCATION_HELP_TITLE)
        }
    }

    /**
     * The bottom bar of the signed-in home reaches each tab; the likes and dates lists are loaded at once (not by the
     * refresh timer a minute later), and the settings home opens the tokens screen.
     */
    @Test
    fun bottomBarReachesEveryTab() {
        signUpWithFinishedProfile("phone-447700900126", "+447700900126")

        ActivityScenario.launch(MainActivity::class.java).use {
            shows(R.string.SELECT_LOCATION_HELP_TITLE)
            tap(R.string.NOTIFICATIONS)
            shows(R.string.NO_LIKES)
            tap(R.string.DATES)
            shows(R.string.NO_DATES)
            tap(R.string.MESSAGES)
            shows(R.string.NO_MESSAGES)
            tap(R.string.PROFILE)
            shows(R.string.SETTINGS)
            compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() }
            tap(R.string.TOKENS)
            shows(R.string.TOKENS_TITLE)
        }
    }

    /**
     * Back returns instead of stacking: the tabs return to the home tab, a saved profile editor to the settings home,
     * and once the location pickers have closed, Back from the home leaves the app.
     */
    @Test
    fun backReturnsInsteadOfStacking() {
        // Past the set-up pager's steps (the settings home's edit button opens the editor), of an age Alice's feed takes.
        signUpWithFinishedProfile("phone-447700900127", "+447700900127") {
            setupStatus = ProfileSetupStatus.COMPLETE
            birthDate = LocalDateTime.now().minusYears(30)
        }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            shows(R.string.SELECT_LOCATION_HELP_TITLE)
            listOf(R.string.NOTIFICATIONS, R.string.DATES, R.string.MESSAGES, R.string.PROFILE).forEach { tap(it) }
            shows(R.string.SETTINGS)
            compose.onAllNodesWithContentDescription(context.getString(R.string.EDIT_PROFILE)).onFirst().performClick()
            shows(R.string.PROFILE_TITLE)
            compose.onAllNodesWithText(context.getString(R.string.NAME)).onFirst().performScrollTo().performClick()
            compose.onNode(hasSetTextAction()).performTextReplacement("Jo")
            tap(R.string.SAVE)
            // Saved, shown, and the save's state back at rest (held 300 ms), as a user would find it.
            idleUntil(compose) { shown("Jo") && activity.loggedInUserViewModel.profileUpdateState.value == SyncStatus.NOT_STARTED }
            activity.back()
            shows(R.string.SETTINGS)
            activity.back()
            shows(R.string.SELECT_LOCATION_HELP_TITLE)

            tap(R.string.SELECT_LOCATION_HELP_TITLE)
            idleUntil(compose) { shown("United Kingdom") }
            tap("United Kingdom")
            idleUntil(compose) { shown("London") }
            tap("London")
            idleUntil(compose) { shown("Alice") }
            activity.back()
            assertTrue(activity.isFinishing)
        }
    }

    /**
     * The account screen sends the signed-in user's profile to analytics, and its feedback rows open the mail app on
     * their message and the store on the app's listing.
     */
    @Test
    fun accountScreenTracksTheUserAndItsFeedbackRowsOpenTheirTargets() {
        signUpWithFinishedProfile("phone-447700900130", "+447700900130")

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            shows(R.string.SELECT_LOCATION_HELP_TITLE)
            tap(R.string.PROFILE)
            shows(R.string.ACCOUNT)
            tap(R.string.ACCOUNT)
            shows(R.string.SEND_FEEDBACK)
            assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("people set") })
            listOf(R.string.SEND_FEEDBACK to "Feedback", R.string.SUGGEST_A_VENUE to "Venue Suggestion").forEach { (row, subject) ->
                compose.onNodeWithText(context.getString(row)).performScrollTo().performClick()
                val mail = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_SENDTO to subject, mail.action to mail.getStringExtra(Intent.EXTRA_SUBJECT))
            }
            compose.onNodeWithText(context.getString(R.string.WRITE_A_REVIEW)).performScrollTo().performClick()
            assertEquals("market://details?id=com.example.tbc", shadowOf(activity).nextStartedActivity.dataString)
        }
    }

    /** Each preference editor's Save returns to the Preferences screen already there, so Back from it reaches settings. */
    @Test
    fun preferenceSavesReturnToPreferences() {
        signUpWithFinishedProfile("phone-447700900128", "+447700900128")

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            shows(R.string.SELECT_LOCATION_HELP_TITLE)
            tap(R.string.PROFILE)
            shows(R.string.SETTINGS)
            tap(R.string.PREFERENCES)
            repeat(2) {
                shows(R.string.IM_INTERESTED_IN)
                tap(R.string.IM_INTERESTED_IN)
                shows(R.string.SAVE)
                tap(R.string.SAVE)
                // Saved, and the save's state back at rest (held 300 ms): the editor has seen it and closed.
                idleUntil(compose) { !shown(context.getString(R.string.SAVE)) && activity.loggedInUserViewModel.profileUpdateState.value == SyncStatus.NOT_STARTED }
            }
            activity.back()
            shows(R.string.SETTINGS)
            compose.onNodeWithText(context.getString(R.string.IM_INTERESTED_IN)).assertDoesNotExist()
        }
    }

    /**
     * Launched from a message notification, the thread opens over the conversations with the home tab under them, so
     * the tabs then return to the home tab and Back from it leaves the app.
     */
    @Test
    fun aNotificationLaunchKeepsTheHomeTabUnderTheThread() {
        val user = signUpWithFinishedProfile("phone-447700900129", "+447700900129")
        val thread = runBlocking {
            user.userRepository.userApi.match(LikeTemplate(user.getUserProfile()!!.uuid, "profile-ben", LikeStatus.MATCHED))
        }.conversation!!.uuid
        val launch = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("message_thread_id", thread)

        ActivityScenario.launch<MainActivity>(launch).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            idleUntil(compose) { activity.messengerViewModel.pendingConversationId.value == null }
            idleUntil(compose) { !shown(context.getString(R.string.NOTIFICATIONS)) }
            activity.back()
            shows(R.string.NOTIFICATIONS)
            tap(R.string.NOTIFICATIONS)
            shows(R.string.NO_LIKES)
            tap(R.string.DATES)
            shows(R.string.NO_DATES)
            activity.back()
            shows(R.string.SELECT_LOCATION_HELP_TITLE)
            activity.back()
            assertTrue(activity.isFinishing)
        }
    }
}
