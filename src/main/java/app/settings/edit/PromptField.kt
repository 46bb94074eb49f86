/*
 * Shows a fixed-height text field with a character counter aligned right underneath it. The text
 * and the count come from two shared states, and each edit goes through CharLimitTextChanged,
 * which receives both. errorText has two jobs: it decides whether the field is enabled, and it is
 * the key PromptText uses to pick the placeholder from prompts.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors.resolveColor as themeColor
import io.pellario.tbc.model.UserProfileStaticPrompt
import java.util.SortedMap

class PromptField(
    val errorText: String?,
    val textState: MutableState<String>,
    val characterCountState: MutableState<Int>,
    val prompts: SortedMap<String, UserProfileStaticPrompt>?,
) {
    @Composable
    operator fun invoke() {
        run {
            Column(modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)) {
                val value = textState.value
                // The field is only editable when a prompt key is set
                val enabled = !errorText.isNullOrEmpty()
                val fieldModifier = Modifier.height(125.dp).fillMaxWidth()
                // The cursor takes a color resolved through themeColor, the focused underline uses
                // the primary color, and the background stays white whatever the theme.
                val colors = TextFieldDefaults.textFieldColors(cursorColor = themeColor(36), focusedIndicatorColor = MaterialTheme.colors.primary, backgroundColor = Color.White)
                // Remembered with both holders as keys, so one handler object serves the field
                // until a different holder is passed.
                val onValueChange = remember(textState, characterCountState) {
                    CharLimitTextChanged(textState, characterCountState)
                }
                TextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = fieldModifier,
                    enabled = enabled,
                    placeholder = { PromptText(prompts, errorText)() },
                    colors = colors,
                )
                Row {
                    Spacer(modifier = Modifier.weight(1.0f))
                    // The counter prints the stored count as it is; nothing here recounts the
                    // text, so the number is only as current as the change handler keeps it.
                    Text(
                        characterCountState.value.toString(),
                        modifier = Modifier.padding(top = 4.dp, end = 8.dp),
                        style = MaterialTheme.typography.h5,
                    )
                }
            }
        }
    }
}
