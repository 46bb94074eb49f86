package app.messages

import io.pellario.tbc.model.Conversation
import io.pellario.tbc.viewmodel.MessengerViewModel

class ConversationSelectAction(
    private val conversation: Conversation?,
    private val viewModel: MessengerViewModel?,
    private val text: String
) : () -> Unit {
        /**
         * Does nothing if the conversation or view model is null. text is used as the logged-in
         * user's profile UUID, the conversation UUID comes from the conversation, and markRead is
         * always false.
         */
        override fun invoke() {
            conversation?.let { conversationNonNull ->
                viewModel?.loadConversation(
                    loggedInUserProfileUUID = text,
                    conversationUUID = conversationNonNull.uuid,
                    markRead = false
                )
            }
        }
    }
