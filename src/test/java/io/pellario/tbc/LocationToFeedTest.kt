package io.pellario.tbc

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.ViewModelProvider
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.idleUntil
import stubs.StandInBackend
import stubs.signUpWithFinishedProfile

/** Signed in with no location yet: a live country, then its city, lead to the feed with a seeded profile and its photos. */
@RunWith(RobolectricTestRunner::class)
class LocationToFeedTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val backend = StandInBackend()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun countryThenCityShowsTheFeed() {
        // A 30-year-old woman with a finished profile, so the seeded London profiles match her.
        signUpWithFinishedProfile("phone-447700900126", "+447700900126") { birthDate = LocalDateTime.now().minusYears(30) }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var selectLocation = ""
            scenario.onActivity { selectLocation = it.getString(R.string.SELECT_LOCATION_HELP_TITLE) }
            compose.waitUntil(15_000) { shown(selectLocation) }
            compose.onAllNodesWithText(selectLocation)[0].performClick()
            compose.waitUntil(15_000) { shown("United Kingdom") }
            compose.onNodeWithText("United Kingdom").performClick()
            compose.waitUntil(15_000) { shown("London") }
            compose.onNodeWithText("London").performClick()
            // The saved city closes the pickers and the feed loads (its request is polled after a second).
            idleUntil(compose) { shown("Alice") }
            compose.onNodeWithText("Alice").assertExists()
            // Alice's two photos, each as wide as the screen.
            assertEquals(2, compose.onAllNodesWithContentDescription("").fetchSemanticsNodes().count { it.size.width > 100 })
            // Her answer under its prompt's text, the static prompts being loaded once she is signed in.
            idleUntil(compose) { shown("A PERFECT FIRST DATE") }
            compose.onNodeWithText("A PERFECT FIRST DATE").assertExists()
        }
    }

    /** A live country's city not live yet, under the city list's Show more, leads to the waitlist home. */
    @Test
    fun inactiveCityShowsTheWaitlist() {
        signUpWithFinishedProfile("phone-447700900128", "+447700900128")

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            val selectLocation = activity.getString(R.string.SELECT_LOCATION_HELP_TITLE)
            compose.waitUntil(15_000) { shown(selectLocation) }
            compose.onAllNodesWithText(selectLocation)[0].performClick()
            compose.waitUntil(15_000) { shown("United Kingdom") }
            compose.onNodeWithText("United Kingdom").performClick()
            compose.waitUntil(15_000) { shown("London") }
            // The city cards' images are found under the names the app asks for.
            val connections = ViewModelProvider(activity)[ConnectionsViewModel::class.java]
            idleUntil(compose) { connections.cityImageUrls.size == 2 }
            assertEquals(setOf("city-london", "city-edinburgh"), connections.cityImageUrls.keys)
            compose.onNodeWithText(activity.getString(R.string.SHOW_MORE)).performScrollTo().performClick()
            compose.waitUntil(15_000) { shown("Manchester") }
            compose.onNodeWithText("Manchester").performClick()
            idleUntil(compose) { shown(activity.getString(R.string.JOIN_WAITLIST)) }
            compose.onNodeWithText(activity.getString(R.string.JOIN_WAITLIST)).assertExists()
            assertEquals("city-manchester", activity.loggedInUserViewModel.getUserProfile()!!.cityUUID)
        }
    }
}
