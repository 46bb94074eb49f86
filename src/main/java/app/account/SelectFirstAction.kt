/*
 * Sets the shared selection index to 1 when invoked.
 */
package app.account

import androidx.compose.runtime.MutableState

internal class SelectFirstAction(private val selectedIndex: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        selectedIndex.value = 1
    }
}
