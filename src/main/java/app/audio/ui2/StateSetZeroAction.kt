package app.audio.ui2

import n0.m1_2

/**
 * Selects tab 0 through setSelectedTab, so it can be passed where a no-argument callback is
 * expected.
 */
class StateSetZeroAction(val state: m1_2<Int>) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        setSelectedTab(0, state)
    }
}
