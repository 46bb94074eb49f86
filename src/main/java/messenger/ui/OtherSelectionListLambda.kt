/*
 * Shows items in a MessageCounter at the position held in selectedIndex, and sends changes to an
 * HourStateUpdater built from the same two states.
 */
package messenger.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class OtherSelectionListLambda(
    private val items: List<String>,
    private val selectedIndex: MutableState<Int>,
    private val selectedText: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        MessageCounter(
            messages = items,
            index = selectedIndex.value,
            modifier = Modifier.padding(horizontal = 16.dp),
            onChange =
                remember(selectedIndex, selectedText) {
                    // remember keeps a single updater across recompositions while the same two
                    // MutableState objects are passed, and builds a new one if either object
                    // changes.
                    HourStateUpdater(selectedIndex, selectedText)
                }
        )
    }
}
