/*
 * Resets a shared selection index to 0 when invoked as a callback.
 */
package app.account

import androidx.compose.runtime.MutableState

internal class ClearSelectionAction(
        private val selectedIndex: MutableState<Int>
): () -> Unit {
    override fun invoke() {
        selectedIndex.value = 0
    }
}
