/*
 * Hides the paywall by clearing its visibility state, then pops back when navigation is given.
 */
package app.paywall

import androidx.compose.runtime.MutableState

class DismissAction(
    private val navigation: PaywallNavigation?,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        navigation?.backAction?.invoke()
    }
}
