/*
 * Callback that sets the given boolean state to true when invoked.
 */
package ui.connections

import androidx.compose.runtime.MutableState

class SetPanelVisibleTrue(private val visible: MutableState<Boolean>) : ()-> Unit {
    override fun invoke() {
        visible.value = true
    }
}
