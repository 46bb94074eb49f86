/*
 * Adapts three Compose states to a no-argument callback: each call reads the current index, text
 * and visibility and passes them, in that order, to onConfirm.
 */
package app.settings.edit

import io.pellario.tbc.model.Visibility
import androidx.compose.runtime.MutableState

class GenderSelectionAction(
    val onConfirm: (Int, String, Visibility?) -> Unit,
    val indexState: MutableState<Int>,
    val textState: MutableState<String>,
    val visibilityState: MutableState<Visibility?>
) : Function0<Unit> {

    override fun invoke() {
        onConfirm(
            indexState.value,
            textState.value,
            visibilityState.value
        )
    }
}
