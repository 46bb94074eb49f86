package app.settings.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun PromptLabelText(promptKey: String) {
	// Shows the prompt key as given, with no lookup.
	Text(text = promptKey,
		color = d1.t_2.d)
}
