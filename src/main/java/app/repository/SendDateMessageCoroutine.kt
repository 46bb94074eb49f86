/*
 * Sends a date message through the cache store without caching the result, then updates local
 * conversation state to match the outcome. On success the returned conversation replaces the entry
 * stored under the original conversation id, and its message time is refreshed. On an empty
 * response the conversation time is refreshed and the message cache is cleared. Either way the
 * result is returned as is.
 */
package app.repository

import app.error.EmptyResponseException
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.MessageContent
import logging.Logger
import app.models.Failure
import app.models.Result
import app.models.Success
import data.network.persistUncached

suspend fun MessengerRepository.sendDateMessage(
    conversationId: String,
    dateKey: String,
    dateLabel: String,
    content: MessageContent
): Result<*> {

    // The transform reduces the persisted response to its conversation, which the success branch
    // reads.
    val result = persistUncached(
        tag = "sendDateMessage",
        block = {
            cacheStore
                .sendDateMessage(dateKey, conversationId, dateLabel, content)
        },
        transform = { persisted -> persisted.conversation }
    )

    when (result) {
        is Success -> {
            Logger.musicBox("sendDateMessage(): Message sent successfully")
            // This cast depends on the transform above yielding a Conversation.
            val persisted = result.data as Conversation

            // Update persisted conversation entry
            MessengerRepository.updateConversationEntry(this,
                firstFetchConversationCacheKey = conversationId,
                updatedConversationUUID = persisted.uuid,
                newConversation = persisted
            )

            MessengerRepository.refreshMessageTime(this, persisted.uuid)

        }
        is Failure -> {
            val error = result.error
            // Only an empty response triggers cleanup; any other failure is returned without extra
            // handling.
            when (error) {
                is EmptyResponseException -> {
                    Logger.tag("MessengerRepository")
                    Logger.error("sendDateMessage(): Failed empty response", error)
                    MessengerRepository.refreshConversationTime(this, conversationId)
                    messageCache.clear()
                }
            }
        }
    }

    return result
}
