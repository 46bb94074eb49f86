package app.repository

import app.models.Success
import data.network.delete2

suspend fun MessengerRepository.deleteConversation(
    userId: String,
    conversationId: String
) = delete2(
    cacheKey = "deleteConversation",
    block = { cacheStore.deleteConversationSoft(conversationId,userId) }).also {
    // Local entries are cleared only after the soft delete succeeds, so a failure leaves them.
    if (it is Success){
        updateConversationEntry(userId,conversationId,null)
        messageCache.put2(conversationId, null)
    }
}
