package app.messages

import io.pellario.tbc.model.Conversation
import io.pellario.tbc.viewmodel.MessengerViewModel

class ConversationSelectAction(
    private val conversation: Conversation?,
    private val viewModel: MessengerViewModel?,
    private val text: String
) : () -> Unit {
        /**
         * Does nothing if the conversation or view model is null. text is used as the conversation
         * UUID, the user UUID comes from the conversation, and fetchForBottom is always false.
         */
        override fun invoke() {
            conversation?.let { conversationNonNull ->
                viewModel?.loadConversation(
                    conversationUUID = text,
                    fromUserUUID = conversationNonNull.userUUID,
                    fetchForBottom = false
                )
            }
        }
    }
