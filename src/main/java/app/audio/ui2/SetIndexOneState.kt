/*
 * Click action that selects tab 1 in the given index state.
 */
package app.audio.ui2

import androidx.compose.runtime.MutableState

class SetIndexOneState(private val index: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        setSelectedTab(1, index)
    }
}
