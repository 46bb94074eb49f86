/*
 * Launches a delayed keyboard scroll in the given scope and passes the view model's current
 * messages, so the target index can depend on their count. Nothing is launched when the view model
 * or its messages are null.
 */
package app.messages

import androidx.compose.foundation.lazy.LazyListState
import io.pellario.tbc.viewmodel.MessengerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchKeyboardScroll(
    private val viewModel: MessengerViewModel?,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : () -> Unit {

    override fun invoke() {
        viewModel?.messages()?.let { messages ->
            scope.launch {
                scrollOnKeyboardCoroutine(
                    tag = "ConversationView",
                    listState = listState,
                    messages = messages
                )
            }
        }
    }
}
