/*
 * Composable callable that shows a MessageCounter over the held strings at the index stored in the
 * counter state. Its remembered callback writes the picked index and text back into both states,
 * so the next recomposition shows the new position.
 */
package messenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class RecounterListLambda(
    private val items: List<String>,
    private val counterState: MutableState<Int>,
    private val messageState: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        val localIndex = counterState.value
        // Keyed on both states, so the callback is rebuilt only when a different state object is
        // passed.
        val updateMessage = remember(counterState, messageState) {
            { index: Int, newMessage: String ->
                counterState.value = index
                messageState.value = newMessage
            }
        }
        MessageCounter(
            messages = items,
            index = localIndex,
            modifier = Modifier.padding(horizontal = 16.dp),
            onChange = updateMessage
        )
    }
}
