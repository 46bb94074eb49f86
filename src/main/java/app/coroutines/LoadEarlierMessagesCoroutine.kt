/*
 * Pages in up to 20 messages older than the cursor held in selectedUuid and appends them to the
 * view model's message list, reporting progress through conversationLoadStatus. After appending,
 * the cursor moves to the last message, so the next call continues further back. Every path,
 * including the missing-cursor shortcut, sets the status back to NOT_STARTED after 300 ms.
 */
package app.coroutines

import logging.Logger
import app.models.Result
import app.models.Success
import app.repository.GetEarlierMessagesTask
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.Message
import io.pellario.tbc.model.Messages
import io.pellario.tbc.viewmodel.MessengerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun MessengerViewModel.loadEarlierMessagesCoroutine(conversation: Conversation) {
    // Without a cursor there is nothing earlier to load
    val endMessageId: String = selectedUuid ?: run {
        conversationLoadStatus(LoadState.LOADED)
        delay(300)
        conversationLoadStatus(LoadState.NOT_STARTED)
        return
    }
    conversationLoadStatus(LoadState.LOADING)
    when (val response: Result<Messages?> = withContext(Dispatchers.IO) {
            GetEarlierMessagesTask(
                repository = messengerRepository,
                conversationId = conversation.uuid,
                limit = 20,
                beforeMessageId = endMessageId
            ).run()
        }) {
        is Success -> {
            val existingMessages: List<Message>? = messages()
            // When no list is held yet, the fetched messages are discarded and the cursor stays as
            // it was, yet the status still reports LOADED.
            if (existingMessages != null) {
                Logger.debug("loadEarlierMessages() Loaded ${response.data.messages.size} earlier messages, appending messages")
                // The list is newest first, so the fetched earlier messages go after the existing ones.
                messages(existingMessages + response.data!!.messages)
                // For example, ten held messages plus twenty fetched give thirty, and the cursor
                // becomes the uuid of the thirtieth, which is the oldest.
                selectedUuid = messages()?.lastOrNull()?.uuid
            }
            conversationLoadStatus(LoadState.LOADED)
        }
        else -> {
            Logger.tag("MessengerViewModel")
            Logger.error("loadEarlierMessages(): Failed to load earlier messages")
            conversationLoadStatus(LoadState.LOAD_FAILED)
        }
    }
    delay(300)
    conversationLoadStatus(LoadState.NOT_STARTED)
}
