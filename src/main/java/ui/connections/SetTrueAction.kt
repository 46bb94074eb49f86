/*
 * Each call sets the given loading state to true. It never sets it back to false.
 */
package ui.connections

import androidx.compose.runtime.MutableState

internal class SetTrueAction(
    private val loading: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        loading.value = true
    }
}
