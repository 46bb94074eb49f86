/*
 * Shows the slot texts through MessageCounter, positioned at the index held in selectedIndex. Any
 * change is handed to a ProposalStateSetter that writes into the same selectedIndex and message
 * states.
 */
package messenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Shows the slot list with the currently selected index. */
class SlotListContent(
    val slots: List<String>,
    val selectedIndex: MutableState<Int>,
    val message: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The setter is remembered with the two state objects as keys, so one instance is reused
        // across recompositions and rebuilt only when a different state object is passed in.
        MessageCounter(
            messages = slots,
            index = selectedIndex.value,
            modifier = Modifier.padding(horizontal = 16.dp),
            onChange = remember(selectedIndex, message) { ProposalStateSetter(selectedIndex, message) }
        )
    }
}
