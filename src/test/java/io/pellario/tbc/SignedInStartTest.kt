package io.pellario.tbc

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer
import stubs.signUpWithFinishedProfile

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

    /**
     * The bottom bar of the signed-in home reaches each tab; the likes and dates lists are loaded at once (not by the
     * refresh timer a minute later), and the settings home opens the tokens screen.
     */
    @Test
    fun bottomBarReachesEveryTab() {
        signUpWithFinishedProfile("phone-447700900126", "+447700900126")

        ActivityScenario.launch(MainActivity::class.java).use {
            val context = ApplicationProvider.getApplicationContext<App>()
            fun shows(id: Int) = compose.waitUntil(15_000) { compose.onAllNodesWithText(context.getString(id)).fetchSemanticsNodes().isNotEmpty() }
            fun tap(id: Int) = compose.onAllNodesWithText(context.getString(id)).onFirst().performClick()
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
}
