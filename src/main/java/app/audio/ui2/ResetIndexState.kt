/*
 * Click action that selects tab 0 in the given index state.
 */
package app.audio.ui2

import androidx.compose.runtime.MutableState

class ResetIndexState(private val index: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        setSelectedTab(0, index)
    }
}
