package io.pellario.tbc.viewmodel

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.coroutines.DateEventType
import app.messages.InputActionBar
import io.pellario.tbc.R
import io.pellario.tbc.model.*
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.appViewModel

/** Date proposals: the conversation's newest message sets its state, a received one offers accept/counter/decline, a sent one edit/cancel. */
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
        val context = ApplicationProvider.getApplicationContext<Context>()
        newest("m1", MessageContentType.DATE_PROPOSAL, from = "them")
        viewModel.conversationState(viewModel.computeConversationState(me))
        compose.setContent { InputActionBar(profile, null, null, null, null, viewModel, {}, {}, null) }

        compose.onNodeWithText(context.getString(R.string.ACCEPT)).assertExists()
        compose.onNodeWithText(context.getString(R.string.DECLINE)).assertExists()
        compose.onNodeWithText(context.getString(R.string.COUNTER)).performClick()
        assertEquals(DateEventType.DATE_PROPOSAL_COUNTER_UPDATE, viewModel.conversationState())

        newest("m2", MessageContentType.DATE_PROPOSAL_COUNTER, from = "them")
        compose.runOnIdle { viewModel.conversationState(viewModel.computeConversationState(me)) }
        compose.onNodeWithText(context.getString(R.string.COUNTER)).performClick()
        assertEquals(DateEventType.DATE_PROPOSAL_RECOUNTER, viewModel.conversationState())
    }

    @Test
    fun theSenderOfAProposalOrCounterWaitingForAnAnswerCanEditItsAvailabilityOrCancelIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        newest("m1", MessageContentType.DATE_PROPOSAL, from = me)
        viewModel.conversationState(viewModel.computeConversationState(me))
        compose.setContent { InputActionBar(profile, null, null, null, null, viewModel, {}, {}, null) }

        compose.onNodeWithText(context.getString(R.string.EDIT_AVAILABILITY)).performClick()
        assertEquals(DateEventType.DATE_PROPOSAL_UPDATE, viewModel.conversationState())
        compose.runOnIdle { viewModel.conversationState(viewModel.computeConversationState(me)) }
        compose.onNodeWithText(context.getString(R.string.CANCEL)).performClick()
        assertEquals(DateEventType.DATE_PROPOSAL_CANCEL, viewModel.conversationState())

        // Our counter: its edit is the counter's own update view.
        newest("m2", MessageContentType.DATE_PROPOSAL_COUNTER, from = me)
        compose.runOnIdle { viewModel.conversationState(viewModel.computeConversationState(me)) }
        compose.onNodeWithText(context.getString(R.string.EDIT_AVAILABILITY)).performClick()
        assertEquals(DateEventType.DATE_PROPOSAL_COUNTER_UPDATE, viewModel.conversationState())
    }
}
