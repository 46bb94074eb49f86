/*
 * Runs MainActivity end to end against the backend rule with an 800 dp screen height. A user
 * signed up in London gets two matches, each with a date request for the same evening slot two
 * days ahead and a confirmed-time message. The second conversation, the one that clashes, is
 * opened from the Messages tab. The test checks the failure text and the propose-time bar, then
 * sends a chat message after the bar's close. It then picks a later available day and sends,
 * expecting a counter-proposal message that names two days.
 */
package io.pellario.tbc

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.utils.DateUtils
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.template.ConnectionDateRequestTemplate
import io.pellario.tbc.model.template.LikeStatus
import io.pellario.tbc.model.template.LikeTemplate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StandInBackend
import stubs.idleUntil
import stubs.signUpInLondon

/** A date asked for a time she has booked with someone else fails, and the thread offers her new days. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class DateClashTest {
    /**
     * An empty rule, because ActivityScenario launches the activity inside the test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val backend = StandInBackend()

    private val context = ApplicationProvider.getApplicationContext<App>()
    /**
     * shown checks once, shows polls for up to 15 seconds, and tap clicks the first match, since
     * the same text can appear in more than one node.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun shows(text: String) = compose.waitUntil(15_000) { shown(text) }
    private fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performClick()

    @Test
    fun aClashOffersNewDaysUnderTheThread() {
        val user = signUpInLondon("phone-447700900130", "+447700900130")
        val me = user.getUserProfile()!!.uuid
        // Seconds and nanoseconds are zeroed, so both requests carry the identical start time.
        val slot = LocalDateTime.now().plusDays(2).withHour(18).withMinute(0).withSecond(0).withNano(0)
        // A time accepted in a match's thread books it; the second, with Ben at the same time, clashes.
        val ben = runBlocking {
            // For each match this creates a conversation, a date request for the slot and a
            // DATE_TIME_CONFIRMED message; last() keeps the second conversation, the one expected
            // to clash.
            listOf("profile-sam" to "Sam", "profile-ben" to "Ben").map { (them, name) ->
                val conversation = user.userRepository.userApi.match(LikeTemplate(me, them, LikeStatus.MATCHED)).conversation!!.uuid
                user.eventRepository.connectionApi.createConnectionDateRequest(ConnectionDateRequestTemplate("country-gb", "city-london",
                    "region-soho", conversation, me, "Ann", them, name, slot, slot.plusHours(2), slot.plusHours(1), "Europe/London"))
                user.messengerRepository.cacheStore.sendMessage(conversation, me, them, MessageContent(MessageContentType.DATE_TIME_CONFIRMED))
                conversation
            }.last()
        }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            // Keeps the running activity, so its messenger view model can be read later.
            scenario.onActivity { activity = it }
            shows(context.getString(R.string.MESSAGES))
            tap(context.getString(R.string.MESSAGES))
            shows("Ben")
            tap("Ben")
            // The restart view is the thread's bar: the failure's message stays on screen above it.
            shows(context.getString(R.string.PROPOSE_TIME))
            compose.onNodeWithText("Not free at that time").assertIsDisplayed()

            // Its close gives the chat bar; a text sent from it shows in the thread, over the restart view again.
            val title = compose.onNodeWithText(context.getString(R.string.PROPOSE_TIME)).fetchSemanticsNode().boundsInRoot
            // Clicks the first clickable node whose vertical centre lies within the title's row,
            // taken as the bar's close control.
            compose.onAllNodes(hasClickAction()).filter(SemanticsMatcher("in the bar's title row") { it.boundsInRoot.center.y in title.top..title.bottom })
                .onFirst().performClick()
            compose.onNode(hasSetTextAction()).performTextInput("Let me look")
            tap(context.getString(R.string.SEND))
            // Waits until the sent text, the propose-time view and Send are all shown at once.
            idleUntil(compose) { shown("Let me look") && shown(context.getString(R.string.PROPOSE_TIME)) && shown(context.getString(R.string.SEND)) }
            compose.onNodeWithText("Let me look").assertIsDisplayed()

            // The day after the one offered first, and Send: a counter that offers both days instead.
            val options = activity.messengerViewModel.availabilityOptions()!!
            // Takes the first day with an available slot after the one already selected; first
            // throws if there is none.
            val next = options.drop(options.indexOfFirst { it.hasSelectedSlot() } + 1).first { it.hasAvailableSlot() }
            // Day labels are formatted in the option's own timezone and matched upper-cased.
            tap(DateUtils.formatDate(next.day, next.timezone).uppercase())
            tap(context.getString(R.string.SEND))
            // Reads the newest cached message with a limit of 1; single fails unless exactly one
            // message is returned.
            val newest = { runBlocking { user.messengerRepository.cacheStore.getMessages(ben, 1) }.messages!!.single().message }
            idleUntil(compose) { newest().type == MessageContentType.DATE_PROPOSAL_COUNTER }
            val counter = newest()
            // Selected days are formatted in UTC for comparison with the counter's text.
            val days = counter.dateOptions!!.filter { it.hasSelectedSlot() }.map { DateUtils.formatDate(it.day, "UTC") }
            assertEquals(2, days.size)
            // The counter's text must end by offering both formatted days.
            assertTrue(counter.text, counter.text!!.endsWith(" ${days[0]} or ${days[1]} instead?"))
        }
    }
}
