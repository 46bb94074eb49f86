/*
 * Fetches up to 20 messages of one conversation through the view model's repository. It writes the
 * result into the view model's message list, selected uuid and message load status. The status is
 * set to LOADING before the fetch and to LOADED, NOT_STARTED or LOAD_FAILED after it. Afterwards
 * the conversation state is recomputed from the tag.
 */
package app.coroutines

import app.repository.getMessagesCoroutine
import app.utils.LogUtils.debug
import app.utils.LogUtils.warn
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.viewmodel.MessengerViewModel

suspend fun loadMessagesCoroutine(model: MessengerViewModel, conversation: Conversation, unreadOnly: Boolean, isInitialLoad: Boolean, tag: String){
        model.messagesStatus(LoadState.LOADING)
        val conversationId = conversation.uuid

        // The third argument, 20, caps the page size, and unreadOnly is passed through unchanged.
        val messagesResult = model.messengerRepository.getMessagesCoroutine(conversationId, unreadOnly, 20)

        // Handle the result
        when (messagesResult) {
            is app.models.Success<io.pellario.tbc.model.Messages> -> {
                val messages = messagesResult.data
                debug(
                    "MessengerViewModel",
                    "loadMessages(${conversationId}): Loaded ${messages.messages.size} base messages"
                )

                // There are three outcomes on success. An empty list replaces the current one and
                // clears the selection. A list whose first uuid differs from the current first
                // replaces it. If the first uuids match, the list, the loading flag and the
                // selection stay as they were, even if later messages differ.
                if (messages.messages.isEmpty()) {
                    debug(
                        "MessengerViewModel", "loadMessages(${conversationId}): Empty messages received"
                    )
                    model.isLoadingMore(true)
                    model.messages(messages.messages)
                    model.selectedUuid = null
                } else if (messages.messages.first().uuid != model.messages()?.firstOrNull()
                        ?.uuid
                ) {
                    debug(
                        "MessengerViewModel",
                        "loadMessages(${conversationId}): New messages received"
                    )
                    debug(
                        "MessengerViewModel",
                        "loadMessages(${conversationId}): New First ${messages.messages.first().uuid} Old First ${
                            model.messages()?.firstOrNull()?.uuid
                        }"
                    )
                    model.isLoadingMore(true)
                    model.messages(messages.messages)
                    // After replacement, the selection moves to the last message of the new list,
                    // or to null if that list has no last element.
                    model.selectedUuid = model.messages()?.lastOrNull()?.uuid
                }
                model.messagesStatus(LoadState.LOADED)
            }

            else -> { // is Failure
                warn(
                    "MessengerViewModel",
                    "loadMessages(${conversationId}): Failed to load base messages for conversation"
                )
                // A failed initial load falls back to NOT_STARTED and keeps the existing list and
                // selection. A failed later load wipes the list to null and clears the selection.
                if (isInitialLoad) {
                    model.messagesStatus(LoadState.NOT_STARTED)
                } else {
                    model.messagesStatus(LoadState.LOAD_FAILED)
                    model.selectedUuid = null
                    model.messages(null)
                }
            }
        }

        // Ensure UI is in correct state for showing appropriate content
        val tmpState = model.computeConversationState(tag)
        // selectPreviousOptions runs only when the recomputed state differs from the current one,
        // so a load that leaves the state unchanged does not reapply options.
        if (model.conversationState() != tmpState) {
            model.conversationState(tmpState)
            model.selectPreviousOptions()
        }
    }
