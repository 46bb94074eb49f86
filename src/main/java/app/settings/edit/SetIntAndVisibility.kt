package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

/**
 * SetIntAndVisibility is the handler to update the int and visibility states
 *
 * @param intState - the state used for the int to update
 * @param visibilityState - the state used for the visibility to update
 */
class SetIntAndVisibility(
    private val intState: MutableState<Int?>,
    private val visibilityState: MutableState<Visibility?>,
) : (Int, Visibility?) -> Unit {
    /**
     * Both states are always written; a null visibility clears the stored value rather than
     * keeping the old one.
     */
    override fun invoke(int: Int, visibility: Visibility?) {
        intState.value = int
        visibilityState.value = visibility
    }
}
