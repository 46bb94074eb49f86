package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.Messages

/** The newest count messages of a conversation, cached in messageCache under its id; refresh skips the cache read. */
suspend fun MessengerRepository.getMessagesCoroutine(conversationId: String, refresh: Boolean, count: Int): Result<Messages> =
    fetch("getMessages", { cacheStore.getMessages(conversationId, count) }, messageCache, conversationId, 0L, useCache = !refresh,
        mapper = { it.messages?.let { messages -> Messages(messages) } })
