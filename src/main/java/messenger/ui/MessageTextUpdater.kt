/*
 * Adapts an (index, text) change callback into a write of the text into Compose state, ignoring
 * the index.
 */
package messenger.ui

import androidx.compose.runtime.MutableState

class MessageTextUpdater(val textState: MutableState<String>) : Function2<Int, String, Unit> {
    override fun invoke(p1: Int, newMessage: String) {
        textState.value = newMessage
    }
}
