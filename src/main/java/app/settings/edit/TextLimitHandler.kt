/*
 * Accepts text edits up to a length limit and submits every field.
 */
package app.settings.edit

import io.pellario.tbc.model.Visibility
import androidx.compose.runtime.MutableState

class TextLimitHandler(val onSubmit: (String, String, String, Visibility) -> Unit, val textState: MutableState<String>, val titleState: MutableState<String>, val subtitleState: MutableState<String>, val visibilityState: MutableState<Visibility>): (String) -> Unit {
	override fun invoke(text: String) {
		// Example: a 50-character string is stored and submitted; a 51-character one leaves
		// textState unchanged and skips onSubmit.
		if (text.length <= 50) {
			textState.value = text
			onSubmit(titleState.value, textState.value, subtitleState.value, visibilityState.value)
		}
	}
}
