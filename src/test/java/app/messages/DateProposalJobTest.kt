package app.messages

import android.app.Activity
import app.coroutines.DateEventType
import app.repository.HelpPromptStore
import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.model.AvailabilitySlot
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import java.time.LocalDate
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

/**
 * A date proposed to a liked profile records the match: its conversation opens, holding the proposal as sent. Accepting
 * a proposed time then books the date in the region, and the conversation holds it, its time confirmed, newest the venue.
 */
@RunWith(RobolectricTestRunner::class)
class DateProposalJobTest {
    @get:Rule
    val backend = StandInBackend()

    @Test
    fun aProposalOpensTheConversationAndAnAcceptedTimeMakesTheDate() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        signInByPhone(activity, "+447700900126", "654321")
        HelpPromptStore(activity).preferences.edit().putString("tbc_auth_provider", "Firebase").apply()
        val user = appViewModel(LoggedInUserViewModel::class.java)
        runBlocking { LoggedInUserViewModel.getOrCreateProfile(OAuthIdentityProvider.FIREBASE, user, "phone-447700900126") }
        idleUntil { user.getUserProfile() != null }
        val me = user.getUserProfile()!!.uuid

        val messenger = appViewModel(MessengerViewModel::class.java)
        messenger.startDateProposal()
        val start = LocalDate.now().plusDays(3).atTime(18, 0)
        val day = AvailabilityOption(start.toLocalDate().atStartOfDay(), "Europe/London",
            listOf(AvailabilitySlot(start, start.plusMinutes(90), start.plusHours(3), "Europe/London", true, true)))
        messenger.sendDateProposal(me, "profile-ben", "A date proposal",
            MessageContent(MessageContentType.DATE_PROPOSAL, "Drinks?", dateOptions = listOf(day)))

        idleUntil { messenger.conversationState() == DateEventType.DATE_PROPOSAL_SENT }
        assertEquals(DateEventType.DATE_PROPOSAL_SENT, messenger.conversationState())
        assertEquals(setOf(me, "profile-ben"), messenger.selectedConversation.value!!.let { setOf(it.participantUUID1, it.participantUUID2) })

        // The time the newest date-time proposal holds, as computeConversationState sets it.
        messenger.confirmedTimeSlot.value = day.slots[0]
        messenger.proposedDateTime.value = start.plusMinutes(30)
        messenger.sendDateTimeAcceptance("country-gb", "city-london", "region-soho", user.getUserProfile()!!, "profile-ben", "Ben",
            MessageContent(MessageContentType.DATE_TIME_CONFIRMED, dateSlot = day.slots[0], date = start.plusMinutes(30)))
        idleUntil { messenger.dateDetails() != null }
        assertEquals(setOf(me, "profile-ben"), messenger.dateDetails()!!.let { setOf(it.user1UUID, it.user2UUID) })
        assertEquals(start.plusMinutes(30), messenger.dateDetails()!!.currentDatetime)
        // The booked date's time and venue are posted after the acceptance: the thread is in the booked-date state.
        idleUntil { messenger.conversationState() == DateEventType.TIME_CONFIRMED }
        assertEquals(DateEventType.TIME_CONFIRMED, messenger.conversationState())
        assertEquals("The Corner Bar", messenger.messages()!!.first().message.location?.name)
    }
}
