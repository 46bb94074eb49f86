/*
 * Shows a prompt's text field inside a TitleCard with an empty title, followed by a visibility
 * toggle. The toggle's handler writes the chosen visibility and reports it with the current text.
 */
package app.settings.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.topbar.TitleCard
import io.pellario.tbc.model.Visibility

@Composable
fun PromptItemContent(dismissCallback: SoftwareKeyboardController?, textState: MutableState<String>, onVisibilityChange: (String, Visibility) -> Unit, visibilityState: MutableState<Visibility>, index: Int, promptKey: String) {
	TitleCard("",
		content = {
			RecordQuestionTextField(dismissCallback,
				textState = textState,
				onVisibilityChange = onVisibilityChange,
				visibilityState = visibilityState,
				index = index,
				promptKey = promptKey
			)
		})
	visibilityState.value?.let {
		// Remembering the handler keeps one instance across recompositions until visibilityState,
		// the callback or textState changes.
		val handler = remember(visibilityState, onVisibilityChange, textState) {
			VisibilitySelectHandler(onVisibilityChange, visibilityState, textState)
		}
		drawVisibilityToggle(it, handler)
	}
}
