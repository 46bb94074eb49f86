/*
 * Stores a newly chosen visibility, then reports it with the answer index read at call time, so
 * the callback sees the state already updated.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

class VisibilitySelectionHandler(
    private val onVisibilityChange: (Int, Visibility) -> Unit,
    private val visibilityState: MutableState<Visibility>,
    private val answerIndexState: MutableState<Int>
) : (Visibility) -> Unit {
    override fun invoke(newVisibility: Visibility) {
        visibilityState.value = newVisibility
        val index = answerIndexState.value
        val visibility = visibilityState.value
        onVisibilityChange(index, visibility)
    }
}
