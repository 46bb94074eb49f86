/*
 * A callback that sets the given tab state to 1 through setSelectedTab.
 */
package app.audio.ui2

import androidx.compose.runtime.MutableState

class StateSetOneAction(val state: MutableState<Int>) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        setSelectedTab(1, state)
    }
}
