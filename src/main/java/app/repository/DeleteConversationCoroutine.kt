/*
 * Soft-deletes a conversation through the cache store, then on success clears the user's
 * conversation entry and the conversation's cached messages.
 */
package app.repository

import app.models.Success
import data.network.delete

suspend fun MessengerRepository.deleteConversation(
    userId: String,
    conversationId: String
) = delete(
    tag = "deleteConversation",
    block = { cacheStore.deleteConversationSoft(conversationId,userId) }).also {
    if (it is Success){
        MessengerRepository.updateConversationEntry(this, userId,conversationId,null)
        messageCache.put(conversationId, null)
    }
}
