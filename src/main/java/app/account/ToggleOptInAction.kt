/*
 * Stores the inverse of the checkbox state as opt-in, so a ticked box means no marketing consent.
 */
package app.account

import androidx.compose.runtime.MutableState

internal class ToggleOptInAction(
    private val optInState: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        optInState.value = !checked
    }
}
