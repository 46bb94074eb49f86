package io.pellario.tbc.viewmodel

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.coroutines.DateEventType
import app.messages.InputActionBar
import app.utils.DateUtils
import io.pellario.tbc.R
import io.pellario.tbc.model.*
import java.time.LocalDateTime
import messenger.ui.buildProposalText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.appViewModel

/**
 * Date proposals: the conversation's newest date message sets its state, a received one offers accept/counter/decline, a
 * sent one (or a sent time) edit/cancel, a date failed for a taken user new days.
 */
@RunWith(RobolectricTestRunner::class)
class MessengerViewModelTest {
    @get:Rule
    val compose = createComposeRule()

    private val now = LocalDateTime.now()
    private val me = "me"
    private val viewModel = appViewModel(MessengerViewModel::class.java)
    private val profile = UserProfile(me, "Ann", now.minusYears(30), null, null, NoYes.NO, ProfileReviewStatus.NOT_REVIEWED,
        0.0, 0.0, 0.0, 0.0, NoYes.NO, ProfileSetupStatus.NOT_STARTED,
        UserProfileExtended(me, Gender.WOMAN, height = 170, children = ChildrenStatus.NONE, familyPlans = FamilyPlans.NONE,
            educationLevel = EducationLevel.HIGH_SCHOOL, exercise = ExerciseStatus.ACTIVE, religion = Religion.AGNOSTIC,
            politics = Politics.LIBERAL, diet = Diet.GLUTEN_FREE, drinking = DrinkingStatus.YES, smoking = SmokingStatus.YES,
            herb = HerbStatus.YES, drugs = DrugsStatus.YES, creationDate = now, lastModified = now),
        UserProfilePreferences(creationDate = now, lastModified = now), UserProfileVisibility(creationDate = now, lastModified = now),
        UserProfileAnswers(me), UserProfileInstagram(me, null, null, null, null, now, now), listOf(),
        creationDate = now, lastModified = now)

    /** A day with one evening slot, [daysAhead] days from today (negative: in the past). */
    private fun day(daysAhead: Long): AvailabilityOption {
        val start = now.toLocalDate().plusDays(daysAhead).atTime(18, 0)
        return AvailabilityOption(start.toLocalDate().atStartOfDay(), "Europe/London",
            listOf(AvailabilitySlot(start, start.plusMinutes(90), start.plusHours(3), "Europe/London", true, false)))
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The state the conversation's messages give. */
    private fun settle() = viewModel.conversationState(viewModel.computeConversationState(me))

    /** Settles the state and draws the bar under the conversation. */
    private fun showTheBar() {
        settle()
        compose.setContent { InputActionBar(profile, null, null, null, null, viewModel, {}, {}, null) }
    }

    private fun newest(uuid: String, type: MessageContentType, from: String) {
        val to = if (from == me) "them" else me
        viewModel.messages(listOf(Message(uuid, "c1", from, to, MessageStatus.SENT,
            MessageContent(type, dateOptions = listOf(day(3))), now)))
    }

    @Test
    fun newestProposalGivesTheStateItsSenderAndTheWindowAllow() {
        newest("m1", MessageContentType.DATE_PROPOSAL, from = "them")
        assertEquals(DateEventType.DATE_PROPOSAL_RECEIVED, viewModel.computeConversationState(me))
        newest("m2", MessageContentType.DATE_PROPOSAL, from = me)
        assertEquals(DateEventType.DATE_PROPOSAL_SENT, viewModel.computeConversationState(me))
        // Every day of the availability window has passed: no slot is left to agree on.
        viewModel.availabilityOptions(listOf(day(-2), day(-1)))
        newest("m3", MessageContentType.DATE_PROPOSAL, from = "them")
        assertEquals(DateEventType.DATE_WINDOW_EXPIRED, viewModel.computeConversationState(me))
    }

    @Test
    fun counteringAReceivedProposalOpensTheCounterAndAReceivedCounterTheRecounter() {
        newest("m1", MessageContentType.DATE_PROPOSAL, from = "them")
        showTheBar()

        compose.onNodeWithText(context.getString(R.string.ACCEPT)).assertExists()
        compose.onNodeWithText(context.getString(R.string.DECLINE)).assertExists()
        compose.onNodeWithText(context.getString(R.string.COUNTER)).performClick()
        assertEquals(DateEventType.DATE_PROPOSAL_COUNTER_UPDATE, viewModel.conversationState())

        newest("m2", MessageContentType.DATE_PROPOSAL_COUNTER, from = "them")
        compose.runOnIdle { settle() }
        compose.onNodeWithText(context.getString(R.string.COUNTER)).performClick()
        assertEquals(DateEventType.DATE_PROPOSAL_RECOUNTER, viewModel.conversationState())
    }

    @Test
    fun theSenderOfAProposalOrCounterWaitingForAnAnswerCanEditItsAvailabilityOrCancelIt() {
        newest("m1", MessageContentType.DATE_PROPOSAL, from = me)
        showTheBar()

        compose.onNodeWithText(context.getString(R.string.EDIT_AVAILABILITY)).performClick()
        assertEquals(DateEventType.DATE_PROPOSAL_UPDATE, viewModel.conversationState())
        compose.runOnIdle { settle() }
        compose.onNodeWithText(context.getString(R.string.CANCEL)).performClick()
        assertEquals(DateEventType.DATE_PROPOSAL_CANCEL, viewModel.conversationState())

        // Our counter: its edit is the counter's own update view.
        newest("m2", MessageContentType.DATE_PROPOSAL_COUNTER, from = me)
        compose.runOnIdle { settle() }
        compose.onNodeWithText(context.getString(R.string.EDIT_AVAILABILITY)).performClick()
        assertEquals(DateEventType.DATE_PROPOSAL_COUNTER_UPDATE, viewModel.conversationState())
    }

    /** Our time awaiting theirs: edit opens the alter-time view, the other action the view that offers days instead. */
    @Test
    fun theSenderOfATimeCanAlterItOrOfferDaysInstead() {
        val slot = day(3).slots[0]
        viewModel.messages(listOf(Message("m1", "c1", me, "them", MessageStatus.SENT,
            MessageContent(MessageContentType.DATE_TIME_PROPOSAL, dateSlot = slot, date = slot.start.plusMinutes(30)), now)))
        showTheBar()
        assertEquals(DateEventType.DATE_TIME_PROPOSAL_SENT, viewModel.conversationState())

        compose.onNodeWithText(context.getString(R.string.EDIT_AVAILABILITY)).performClick()
        compose.onNodeWithText(context.getString(R.string.ALTER_TIME)).assertExists()
        compose.runOnIdle { settle() }
        compose.onNodeWithText(context.getString(R.string.CANCEL)).performClick()
        assertEquals(DateEventType.DATE_TIME_PROPOSAL_CHANGE_AVAILABILITY, viewModel.conversationState())
    }

    /** A date that failed because one of them was taken at that time offers new days: the restart view. */
    @Test
    fun aDateFailedForATakenUserOffersNewDays() {
        newest("m1", MessageContentType.SYSTEM_USER_UNAVAILABLE, from = me)
        showTheBar()

        compose.onNodeWithText(context.getString(R.string.PROPOSE_TIME)).assertExists()
        compose.onAllNodesWithText(context.getString(R.string.DATE_PROPOSAL_RESTART_MESSAGE_1, "")).onFirst().assertExists()
    }

    /** A text sent after a received proposal (from the chat bar its Dismiss leaves) keeps the proposal's state. */
    @Test
    fun aTextLeavesTheThreadInItsDateState() {
        val proposal = Message("m1", "c1", "them", me, MessageStatus.SENT, MessageContent(MessageContentType.DATE_PROPOSAL, dateOptions = listOf(day(3))), now)
        val text = Message("m2", "c1", me, "them", MessageStatus.SENT, MessageContent(MessageContentType.TEXT, "Let me check"), now.plusMinutes(1))
        viewModel.messages(listOf(text, proposal))
        assertEquals(DateEventType.DATE_PROPOSAL_RECEIVED, viewModel.computeConversationState(me))
    }

    /** An edited proposal sends its template's words with the chosen day in place of "...". */
    @Test
    fun anEditedProposalsTextCarriesItsDay() {
        val option = day(3).apply { slots[0].selected = true }
        val text = buildProposalText(context.getString(R.string.DATE_PROPOSAL_UPDATE_MESSAGE_2), listOf(option), "today", "tonight", true, "or", "on", "?")
        assertEquals("Sorry, could we have a drink on ${DateUtils.formatDate(option.day, "UTC")}?", text)
    }
}
