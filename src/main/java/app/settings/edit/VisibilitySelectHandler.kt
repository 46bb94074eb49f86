/*
 * Visibility handler that stores the chosen value, then reports it to onVisibilityChange with the
 * current text.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

class VisibilitySelectHandler(val onVisibilityChange: (String, Visibility) -> Unit, val visibilityState: MutableState<Visibility>, val textState: MutableState<String>): (Visibility) -> Unit {
	override fun invoke(visibility: Visibility) {
		// Storing first means the callback reads the new visibility from the state.
		visibilityState.value = visibility
		onVisibilityChange(textState.value, visibilityState.value)
	}
}
