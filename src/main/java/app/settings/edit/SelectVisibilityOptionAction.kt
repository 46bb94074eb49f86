/*
 * Radio-button click action: it stores its own index as the selection, then reports that index
 * with the current visibility value, which it only reads.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

internal class SelectVisibilityOptionAction(
    private val index: Int,
    private val onSelect: (Int, Visibility?) -> Unit,
    private val selectedIndexState: MutableState<Int>,
    private val visibilityState: MutableState<Visibility?>,
) : Function0<Unit> {
    override fun invoke() {
        selectedIndexState.value = index
        onSelect(selectedIndexState.value, visibilityState.value)
    }
}
