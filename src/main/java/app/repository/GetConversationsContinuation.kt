/*
 * Loads a user's conversations through fetch, cached in conversationCache under userId; failLocal
 * true turns cache use off, and a response without conversations maps to null.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.Conversations

suspend fun MessengerRepository.getConversations(userId: String, failLocal: Boolean): Result<Conversations> {
    return fetch(
        "getConversations",
        { cacheStore.getConversations(userId) },
        conversationCache,
        userId,
        0L,
        useCache = !failLocal,
        mapper = {
            if (it.conversations == null) null else Conversations(it.conversations)
        }
    )
}
