package app.waitlist

import n0.MutableState

internal class BooleanStateSetter(
    private val booleanState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    /**
     * Stores the flag unchanged, so the same callback both sets and clears it.
     */
    override fun invoke(b: Boolean) {
        booleanState.value = b
    }
}
