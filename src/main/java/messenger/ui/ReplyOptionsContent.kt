/*
 * Renders MessageCounter for a list of options at the current selected index. Its change handler
 * is an UpdateIndexAndMessage built over the shared index and text states.
 */
package messenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ReplyOptionsContent(
    private val options: List<String>,
    private val selectedIndex: MutableState<Int>,
    private val text: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MessageCounter(
            options,
            selectedIndex.value,
            Modifier.padding(horizontal = 16.dp),
            onChange = remember(selectedIndex, text) { UpdateIndexAndMessage(selectedIndex, text) }
        )
    }
}
