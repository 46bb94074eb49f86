/*
 * Deletes a conversation through the messenger repository on the IO dispatcher and reports each
 * stage through dateUpdateStatus. On success, it marks the status successful and refreshes the
 * participant's date details. On failure, it logs an error. The status returns to NOT_STARTED 300
 * ms later in both cases.
 */
package app.coroutines

import logging.Logger
import app.models.Success
import app.repository.deleteConversation
import io.pellario.tbc.viewmodel.MessengerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun MessengerViewModel.deleteConversationCoroutine(
    messageId: String,
    participantId: String
) {
    dateUpdateStatus(SyncStatus.IN_PROGRESS)
    when (withContext(Dispatchers.IO) {
            // messageId is passed as the conversation id and participantId as the user id.
            messengerRepository.deleteConversation(userId = participantId, conversationId = messageId)
        }
    ) {
        is Success -> {
            Logger.debug("deleteConversation($messageId): Conversation deleted successfully")
            dateUpdateStatus(SyncStatus.SUCCESSFUL)
            this.refreshDateDetails(participantId)
        }
        else -> {
            Logger.tag("MessengerViewModel")
            Logger.error("deleteConversation($messageId): Failed to delete conversation")
            dateUpdateStatus(SyncStatus.FAILED)
        }
    }
    delay(300)
    dateUpdateStatus(SyncStatus.NOT_STARTED)
}
