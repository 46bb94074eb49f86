/*
 * Wraps a tag, conversation and MessengerViewModel as a two-argument composable lambda that calls
 * ConversationView.renderLoadError. It always sets bit 1 on the stored flags before passing them
 * through b0_2.T.
 */
package app.messages

import io.pellario.tbc.model.Conversation
import io.pellario.tbc.viewmodel.MessengerViewModel

class MessageListContent(val tag: String, val conversation: Conversation, val viewModel: MessengerViewModel, val flags: Int) : (n0.i_2, Int) -> Unit {
    override fun invoke(composer: n0.i_2, changed: Int) {
        val changedFlags = flags or 1
        val oFlags = kotlin.jvm.internal.b0_2.T(changedFlags)
        ConversationView.renderLoadError(tag, conversation, viewModel, composer, oFlags)
    }
}
