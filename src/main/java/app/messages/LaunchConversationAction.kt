/*
 * Loads earlier messages for the selected conversation in a coroutine on the view model's scope,
 * so the view model's lifetime bounds it; with no selection it does nothing.
 */
package app.messages

import androidx.lifecycle.viewModelScope
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.viewmodel.MessengerViewModel
import kotlinx.coroutines.launch
import app.coroutines.loadEarlierMessagesCoroutine

class LaunchConversationAction(
    val viewModel: MessengerViewModel,
) : Function0<Unit> {
    override fun invoke() {
        val conversation = viewModel.selectedConversation()
        if (conversation != null) {
            viewModel.viewModelScope.launch {
                viewModel.loadEarlierMessagesCoroutine(conversation)
            }
        }
    }
}
