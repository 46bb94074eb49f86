/*
 * Renders the prompt key as gray text, shown as it is.
 */
package app.settings.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun PromptLabelText(promptKey: String) {
	Text(text = promptKey,
		color = Color.Gray)
}
