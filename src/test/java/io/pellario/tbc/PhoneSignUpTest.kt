package io.pellario.tbc

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.models.Success
import app.repository.referralCodeFetch
import app.repository.referralStatusFetch
import com.google.android.material.slider.RangeSlider
import io.pellario.tbc.model.Gender
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.Orientation
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.StandInBackend
import stubs.signUpWithFinishedProfile
import stubs.signUpInLondon
import stubs.idleUntil

/**
 * A new user signs up by phone from MainActivity: the intro once, the chooser, a number with a dialling code picked
 * from the list, a wrong code and then the right one, every set-up page, and the signed-in home; started again, home.
 * Signed out, the next user signs in by phone on the same launch; signed in on a launch that began signed out, the
 * prompts show.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSignUpTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val backend = StandInBackend()
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Before fun start() {
        System.setProperty("tbc.firebase.testNumbers", "+353871234567=246810")
    }

    private fun text(id: Int) = app.getString(id)
    /** Waits for [text] to show, then lets half a second pass, as a user takes, so the app's short-lived states end. */
    private fun waitFor(text: String) {
        idleUntil(compose) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        val later = SystemClock.uptimeMillis() + 500
        idleUntil(compose) { SystemClock.uptimeMillis() >= later }
    }
    /** The radio button left of the label [id]. */
    private fun choose(id: Int) = compose.onNodeWithText(text(id)).performTouchInput { click(Offset(-20.dp.toPx(), centerY)) }
    /** The screen's round forward button: the lowest clickable node, rightmost. */
    private fun forward() {
        val clickable = compose.onAllNodes(hasClickAction())
        val nodes = clickable.fetchSemanticsNodes()
        clickable[nodes.indices.maxWith(compareBy({ nodes[it].boundsInRoot.bottom }, { nodes[it].boundsInRoot.right }))].performClick()
    }

    /** On the number screen: [number] after the dialling code, confirmed; then [code] on the verification screen. */
    private fun enterNumberAndCode(number: String, code: String) {
        compose.onNode(hasSetTextAction()).performTextInput(number)
        forward()
        compose.onNodeWithText(text(R.string.OK)).performClick()
        waitFor(text(R.string.VERIFY_YOUR_NUMBER))
        compose.onNode(hasSetTextAction()).performTextInput(code)
        forward()
    }

    /** The intro's pages, once, then the chooser's phone sign-in. */
    private fun passTheIntro() {
        repeat(2) { compose.onRoot().performTouchInput { swipeLeft() } }
        compose.onNodeWithText(text(R.string.GET_STARTED)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.INTRODUCTION_HEADER_MESSAGE_1)).assertDoesNotExist()
        compose.onNodeWithText(text(R.string.SIGN_IN_WITH_PHONE_NUMBER)).performClick()
    }

    private fun View.rangeSlider(): RangeSlider? =
        this as? RangeSlider ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).rangeSlider() } }

    @Test
    fun newPhoneUserGoesThroughSetUpToHomeAndStaysSignedIn() {
        var viewModel: LoggedInUserViewModel? = null
        var code = ""
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { viewModel = it.loggedInUserViewModel }
            passTheIntro()

            // The United Kingdom is preselected; Ireland is picked from the list.
            waitFor("\uD83C\uDDEC\uD83C\uDDE7 +44")
            compose.onNodeWithText("\uD83C\uDDEC\uD83C\uDDE7 +44").performClick()
            compose.onNodeWithText("Ireland").performClick()
            enterNumberAndCode("871234567", "135790")
            idleUntil(compose) { ShadowToast.getTextOfLatestToast() == text(R.string.INVALID_PHONE_CODE) }
            compose.onNode(hasSetTextAction()).performTextReplacement("246810")
            forward()

            waitFor(text(R.string.INITIAL_SETUP_WELCOME_MESSAGE))
            forward()
            waitFor(text(R.string.INITIAL_SETUP_REFERRAL_CODE_MESSAGE))
            // Another member's code, as they would hand it on.
            code = runBlocking { referralCodeFetch(viewModel!!.paymentRepository, "profile-alice") as Success }.data.referralCode
            choose(R.string.YES)
            compose.onNode(hasSetTextAction()).performTextInput(code)
            forward()
            waitFor(text(R.string.INITIAL_SETUP_GENDER_MESSAGE))
            choose(R.string.MAN)
            forward()
            waitFor(text(R.string.INITIAL_SETUP_INTERESTED_IN_MESSAGE))
            choose(R.string.MEN)
            forward()
            waitFor(app.getString(R.string.INITIAL_SETUP_AGE_MESSAGE, "18", "50"))
            scenario.onActivity {
                val slider = it.window.decorView.rangeSlider()!!
                val now = SystemClock.uptimeMillis()
                // Drags the upper thumb past the end: 80.
                slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.width + 100f, 10f, 0))
            }
            forward()
            waitFor(text(R.string.INITIAL_SETUP_EMAIL_MESSAGE))
            compose.onNode(hasSetTextAction()).performTextInput("sean@example.com")
            // Opting out and back in keeps the address typed.
            repeat(2) { compose.onNode(isToggleable()).performClick(); compose.waitForIdle() }
            forward()
            waitFor(text(R.string.ENABLE_NOTIFICATIONS))
            // Robolectric refuses the permission: the path where page 7 ends the set-up.
            compose.onNodeWithText(text(R.string.ENABLE_NOTIFICATIONS)).performClick()
            forward()
            waitFor(text(R.string.SELECT_LOCATION_HELP_TITLE))
        }

        val uid = "phone-353871234567"
        val stored = runBlocking { viewModel!!.userRepository.userApi.getProfile("firebase", uid) }.profile!!
        assertEquals(Gender.MAN, stored.extendedProfile.gender)
        assertEquals(Orientation.MEN, stored.preferences.orientation)
        assertEquals(18 to 80, stored.preferences.ageRangeLow to stored.preferences.ageRangeHigh)
        assertEquals("sean@example.com", stored.userIdentities.single().providerEmail)
        assertNotNull(stored.userIdentities.single().marketingConsentDate)
        assertEquals(NoYes.YES, stored.initialSetup)
        val referral = runBlocking { referralStatusFetch(viewModel!!.paymentRepository, stored.uuid)(this) as Success }.data
        assertEquals(code, referral.referralCode)

        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(text(R.string.SELECT_LOCATION_HELP_TITLE))
        }
    }

    /** After a logout, the next user who signs in by phone on the same launch gets the feed of their own stored city. */
    @Test
    fun theNextUserAfterALogoutGetsTheirOwnCity() {
        signUpInLondon("phone-447700900128", "+447700900128")
        signUpWithFinishedProfile("phone-447700900129", "+447700900129")
        System.setProperty("tbc.firebase.testNumbers", "+447700900128=112233")

        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(text(R.string.SELECT_LOCATION_HELP_TITLE))
            compose.onAllNodesWithText(text(R.string.PROFILE)).onFirst().performClick()
            waitFor(text(R.string.ACCOUNT))
            compose.onAllNodesWithText(text(R.string.ACCOUNT)).onFirst().performClick()
            waitFor(text(R.string.LOGOUT))
            compose.onNodeWithText(text(R.string.LOGOUT)).performScrollTo().performClick()

            waitFor(text(R.string.SIGN_IN_WITH_PHONE_NUMBER))
            compose.onNodeWithText(text(R.string.SIGN_IN_WITH_PHONE_NUMBER)).performClick()
            waitFor("\uD83C\uDDEC\uD83C\uDDE7 +44")
            enterNumberAndCode("7700900128", "112233")
            idleUntil(compose) { compose.onAllNodesWithText(text(R.string.VERIFY_YOUR_NUMBER)).fetchSemanticsNodes().isEmpty() }
            // The feed's request is polled after a second.
            idleUntil(compose) { compose.onAllNodesWithText("Alice").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Alice").assertExists()
        }
    }

    /** Signed in on a launch that began signed out (a restart after a logout), the user sees the prompts on the feed's cards. */
    @Test
    fun aSignInAfterASignedOutStartShowsThePrompts() {
        signUpInLondon("phone-447700900128", "+447700900128").logout()
        System.setProperty("tbc.firebase.testNumbers", "+447700900128=112233")

        ActivityScenario.launch(MainActivity::class.java).use {
            passTheIntro()
            waitFor("\uD83C\uDDEC\uD83C\uDDE7 +44")
            enterNumberAndCode("7700900128", "112233")
            // Alice's answer under its prompt's text.
            idleUntil(compose) { compose.onAllNodesWithText("A PERFECT FIRST DATE").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
