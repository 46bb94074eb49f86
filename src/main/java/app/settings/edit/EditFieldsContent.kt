/*
 * Shows three stacked single-line text fields, each bound to its own MutableState. Every edit
 * first writes the new text into that field's state. It then calls onChange with all three current
 * strings plus the current visibility, so the callback receives the full set rather than only the
 * changed field. Visibility is only read here and never changed. Pressing Done on the keyboard
 * hides the software keyboard when a controller was supplied.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.Visibility
import ui.theme.ThemeColors

/**
 * The argument order of onChange is first, second and third text, then visibility, which differs
 * from the order of the constructor parameters.
 */
class EditFieldsContent(
    private val keyboardController: SoftwareKeyboardController?,
    private val firstValue: MutableState<String>,
    private val onChange: Function4<String, String, String, Visibility?, Unit>,
    private val secondValue: MutableState<String>,
    private val thirdValue: MutableState<String>,
    private val visibilityState: MutableState<Visibility?>,
    private val firstLabel: String,
    private val secondLabel: String,
    private val thirdLabel: String
) {
    @Composable
    operator fun invoke() {
        run {
            // These locals point at the same MutableState objects, so writes through them reach
            // the caller's state.
            val onChangeLocal = onChange
            val secondValueLocal = secondValue
            val firstValueLocal = firstValue
            val thirdValueLocal = thirdValue
            val visibility = visibilityState
            
            // This 12 dp gap goes above each of the three fields.
            val fieldModifier = Modifier.height(12.dp)
            val textModifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth()
            // Used only as the cursor color, not as the color of the typed text.
            val textColor = ThemeColors.resolveColor(36)
            
            // The primary color marks the underline of whichever field has focus.
            val labelColor = MaterialTheme.colors.primary
            val fieldColors = TextFieldDefaults.textFieldColors(cursorColor = textColor, focusedIndicatorColor = labelColor, backgroundColor = Color.White)
            // Shared by all three fields: sentence capitalization and autocorrect, plus a Done
            // action that the KeyboardActions below turn into hiding the keyboard.
            val keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrect = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            )
            // The state is written before onChange is called, so a callback that reads firstValue
            // already sees the new text.
            val firstHandler = { value: String ->
                firstValueLocal.value = value
                onChangeLocal(value, secondValueLocal.value, thirdValueLocal.value, visibility.value)
            }
            
            Column {
                Spacer(modifier = fieldModifier)
                // The field displays the state's value, so typed text appears only once the
                // handler has written it back.
                TextField(
                    value = firstValueLocal.value,
                    onValueChange = firstHandler,
                    modifier = textModifier,
                    placeholder = { Text(text = firstLabel) },
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    singleLine = true,
                    maxLines = 1,
                    colors = fieldColors
                )
                Spacer(modifier = fieldModifier)
                // Same pattern as the first field, with the new text passed in the second
                // position.
                TextField(
                    value = secondValueLocal.value,
                    onValueChange = { value: String ->
                        secondValueLocal.value = value
                        onChangeLocal(firstValueLocal.value, value, thirdValueLocal.value, visibility.value)
                    },
                    modifier = textModifier,
                    placeholder = { Text(text = secondLabel) },
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    singleLine = true,
                    maxLines = 1,
                    colors = fieldColors
                )
                Spacer(modifier = fieldModifier)
                // Same pattern again, with the new text passed in the third position.
                TextField(
                    value = thirdValueLocal.value,
                    onValueChange = { value: String ->
                        thirdValueLocal.value = value
                        onChangeLocal(firstValueLocal.value, secondValueLocal.value, value, visibility.value)
                    },
                    modifier = textModifier,
                    placeholder = { Text(text = thirdLabel) },
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    singleLine = true,
                    maxLines = 1,
                    colors = fieldColors
                )
                // A larger 16 dp gap closes the column below the last field.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
