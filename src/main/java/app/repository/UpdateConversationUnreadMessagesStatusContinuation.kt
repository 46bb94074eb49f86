package app.repository

import app.models.Result
import app.models.Success
import data.network.persistUncached
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.UnreadMessagesStatus
import timber.log.Timber

suspend fun updateConversationUnreadMessagesStatus(conversation: Conversation, unreadMsgsStatus: UnreadMessagesStatus, repository: MessengerRepository, participantId: String): Result<String?> {
    val result = persistUncached(
        tag = "updateConversationUnreadMessagesStatus",
        {
            repository.cacheStore.updateConversationStatus(
                conversation.uuid,
                participantId,
                UnreadMessagesStatus.getLabel(unreadMsgsStatus)
            )
        },
        transform = { it.message }
    )

    // The cache changes only after the server has accepted the new status.
    if (result is Success) {
        // Update the cached conversation to match the new status
        val conversationId = conversation.uuid
        // An id matching neither participant changes no status field, yet the conversation is
        // still written back below.
        if (participantId == conversation.participantUUID1) {
            Timber.d("updateConversationUnreadMessagesStatus($conversationId): Updating cache unreadMsgsParticipant1 to $unreadMsgsStatus.")
            conversation.unreadMsgsParticipant1 = unreadMsgsStatus
        } else if (participantId == conversation.participantUUID2) {
            Timber.d("updateConversationUnreadMessagesStatus($conversationId): Updating cache unreadMsgsParticipant2 to $unreadMsgsStatus.")
            conversation.unreadMsgsParticipant2 = unreadMsgsStatus
        }

        // The conversation passed in is itself modified, so the caller's object also shows the new
        // status.
        MessengerRepository.updateConversationEntry(repository, participantId, conversationId, conversation)
    }
    return result
}
