/*
 * Click handler for one gender option that updates the shared states, then reports through
 * onSelect.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

class GenderOptionSelect(val index: Int, val onSelect: (Int, String, Visibility?) -> Unit, val visibility: Visibility?, val selectedIndexState: MutableState<Int>, val textState: MutableState<String>, val indexState: MutableState<Int>): () -> Unit {
	override fun invoke() {
		// Example: index 1 sets the selection and clears the text; index 3 changes only
		// indexState, so onSelect gets the previous selection and text.
		if (index < 2) {
			selectedIndexState.value = index
			textState.value = ""
		}
		indexState.value = index
		onSelect(selectedIndexState.value, textState.value, visibility)
	}
}
