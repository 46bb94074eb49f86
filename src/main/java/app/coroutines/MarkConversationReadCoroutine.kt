/*
 * Clears the unread flag of the selected conversation for whichever participant slot matches
 * callerId. It then recomputes the view model's isRefreshing flag from the cached conversation
 * list.
 */
package app.coroutines

import app.repository.updateConversationUnreadMessagesStatus
import io.pellario.tbc.model.UnreadMessagesStatus
import io.pellario.tbc.viewmodel.MessengerViewModel

suspend fun markSelectedConversationAsRead(model: MessengerViewModel, callerId: String){
        val selectedConversation = model.selectedConversation() ?: return

        // Each branch needs both an id match and UNREAD_MESSAGES. When there is no selection or
        // nothing is unread, the function returns early and isRefreshing is left untouched.
        if (selectedConversation.participantUUID1 == callerId && selectedConversation.unreadMsgsParticipant1 == UnreadMessagesStatus.UNREAD_MESSAGES) {

            updateConversationUnreadMessagesStatus(
                selectedConversation, UnreadMessagesStatus.NONE, model.messengerRepository, callerId
            )
        } else if (selectedConversation.participantUUID2 == callerId && selectedConversation.unreadMsgsParticipant2 == UnreadMessagesStatus.UNREAD_MESSAGES) {

            updateConversationUnreadMessagesStatus(
                selectedConversation, UnreadMessagesStatus.NONE, model.messengerRepository, callerId
            )
        } else {
            // Nothing unread for this caller
            return
        }
        // When no conversations are cached, hasUnreadConversation is given an empty list.
        model.isRefreshing.value = model.hasUnreadConversation(
            uuid = callerId, conversations = model.conversations()?.conversations ?: emptyList()
        )

    }
