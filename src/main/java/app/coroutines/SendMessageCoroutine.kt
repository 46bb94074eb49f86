/*
 * Sends a message in a conversation and moves the screen through SENDING, then SENT or
 * SEND_FAILED, then back to READY after 300 ms. The repository receives the recipient, the
 * conversation uuid, the other participant and the content. On success the caller's callback runs
 * first, and then the conversation and date details are refreshed for the recipient.
 */
package app.coroutines

import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.viewmodel.MessengerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.models.Success
import app.repository.sendMessage

internal suspend fun MessengerViewModel.SendMessageCoroutine(
    recipientUUID: String,
    conversation: Conversation,
    messageContent: MessageContent,
    onSuccess: () -> Unit,
) {
    setScreenState(SendStatus.SENDING)
    // The other participant is whichever member is not the recipient. For example, with
    // participants A and B, recipient B gives A. A recipient that matches neither member, say C,
    // also gives A.
    val otherParticipant = if (recipientUUID == conversation.participantUUID1) {
        conversation.participantUUID2
    } else {
        conversation.participantUUID1
    }
    val conversationUUID = conversation.uuid
    val result = withContext(Dispatchers.IO) {
        messengerRepository.sendMessage(recipientUUID, conversationUUID, otherParticipant, messageContent)
    }
    // Any result that is not Success is treated as a failure.
    val newStatus = when(result) {
        is Success -> {
            Timber.d("sendMessage(): Message sent successfully")
            // onSuccess runs while the screen still shows SENDING, before SENT is set.
            onSuccess()
            // Refresh Conversation and date details
            refreshConversation(recipientUUID)
            refreshDateDetails(recipientUUID)
            SendStatus.SENT
        } else -> {
            Timber.d("sendMessage(): Message send failed")
            SendStatus.SEND_FAILED
        }
    }
    setScreenState(newStatus)
    // SENT or SEND_FAILED stays on screen for 300 ms before the reset to READY.
    delay(300)
    // Reset sendStatus to READY
    setScreenState(SendStatus.READY)
}
