/*
 * Builds a thread through MessengerViewModel against the backend rule, then reloads it page by
 * page. Sign-in and profile creation run first because sending needs the profile's uuid. The date
 * proposal opens the conversation, and each text is sent only after the previous one shows as
 * newest, so the 21 messages stay in order from m1 to m21. Then loadConversation reads the first
 * page, and LaunchConversationAction, run twice, loads the earlier messages.
 */
package app.messages

import android.app.Activity
import app.coroutines.LoadState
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

/** A thread opens on its newest page of messages, newest first; pulling for earlier ones brings each earlier message once. */
@RunWith(RobolectricTestRunner::class)
class MessageThreadJobTest {
    @get:Rule
    val backend = StandInBackend()

    @Test
    fun aThreadOpensOnItsNewestMessageAndPullingBringsTheEarlierOnesOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        signInByPhone(activity, "+447700900127", "654321")
        HelpPromptStore(activity).preferences.edit().putString("tbc_auth_provider", "Firebase").apply()
        val user = appViewModel(LoggedInUserViewModel::class.java)
        runBlocking { LoggedInUserViewModel.getOrCreateProfile(OAuthIdentityProvider.FIREBASE, user, "phone-447700900127") }
        idleUntil { user.getUserProfile() != null }
        val me = user.getUserProfile()!!.uuid

        // The thread: a date proposal, then 21 messages, one more than a page.
        val messenger = appViewModel(MessengerViewModel::class.java)
        val start = LocalDate.now().plusDays(3).atTime(18, 0)
        val day = AvailabilityOption(start.toLocalDate().atStartOfDay(), "Europe/London",
            listOf(AvailabilitySlot(start, start.plusMinutes(90), start.plusHours(3), "Europe/London", true, true)))
        messenger.sendDateProposal(me, "profile-ben", "A date proposal",
            MessageContent(MessageContentType.DATE_PROPOSAL, "Drinks?", dateOptions = listOf(day)))
        // Waits for exactly one conversation, the one the proposal created, so single() below
        // finds one.
        idleUntil { messenger.conversations()?.conversations?.size == 1 }
        val conversation = messenger.conversations()!!.conversations.single()
        for (i in 1..21) {
            // The empty lambda is the send callback; the wait below detects completion by the
            // message showing first in messages() instead.
            messenger.sendMessage(me, MessageContent(MessageContentType.TEXT, "m$i")) {}
            idleUntil { messenger.messages()?.firstOrNull()?.message?.text == "m$i" }
        }

        messenger.loadConversation(me, conversation.uuid, markRead = true)
        idleUntil { messenger.messages() != null }
        // The first page holds 20 messages, m21 down to m2. The thread has 22 (the proposal plus
        // 21 texts), so m1 and "Drinks?" are left for the next page.
        assertEquals((21 downTo 2).map { "m$it" }, messenger.messages()!!.map { it.message.text })

        // Pull-to-refresh's action, twice: the earlier page comes at the old end, and nothing comes again.
        val everything = (21 downTo 1).map { "m$it" } + "Drinks?"
        // The second pass checks that loading again after the start of the thread adds no
        // duplicates: the list stays at the same 22 entries.
        repeat(2) {
            LaunchConversationAction(messenger)()
            // NOT_STARTED after the action is taken as the sign that the load has finished.
            idleUntil { messenger.conversationLoadStatus() == LoadState.NOT_STARTED }
            assertEquals(everything, messenger.messages()!!.map { it.message.text })
        }
    }
}
