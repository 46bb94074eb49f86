/*
 * Sends a chat message through the cache store's sendMessage without caching the result, then
 * brings the local conversation state into line with the outcome. A success maps the original
 * conversation id to the returned conversation's uuid and refreshes that uuid's message time. A
 * failure caused by an empty response refreshes the conversation time under the original id and
 * empties the message cache. The caller receives the same result either way.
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

suspend fun MessengerRepository.sendMessage(
    conversationId: String,
    messageKey: String,
    messageLabel: String,
    content: MessageContent
): Result<*> {

    // Only the conversation part of the persisted response is kept as the success data.
    val result = persistUncached(
        tag = "sendMessage",
        block = {
            cacheStore.sendMessage(
                messageKey,
                conversationId,
                messageLabel,
                content
            )
        },
        transform = { persisted -> persisted.conversation }
    )

    when(result) {
        is Success -> {
            Logger.musicBox("sendMessage(): Message sent successfully")
            // The cast holds because the transform above returns the conversation.
            val persisted = result.data as Conversation

            // Update persisted conversation entry
            MessengerRepository.updateConversationEntry(this,
                firstFetchConversationCacheKey = conversationId,
                updatedConversationUUID = persisted.uuid,
                newConversation = persisted
            )

            // Refreshing uses the returned uuid, which may differ from the conversationId passed
            // in.
            MessengerRepository.refreshMessageTime(this, persisted.uuid)
        }

        is Failure -> {
            val error = result.error
            // Failures other than an empty response fall through to the empty branch and are
            // returned unchanged.
            when(error) {
                is EmptyResponseException -> {
                    Logger.tag("MessengerRepository")
                    Logger.error("sendMessage(): Failed empty response", error)
                    MessengerRepository.refreshConversationTime(this, conversationId)
                    messageCache.clear()
                }

                else -> {}
            }
        }
    }

    return result
}
