/*
 * Shows a one-line text field with a gray placeholder label between two 12 dp spacers. Typed text
 * goes through TextInputChangeHandler, which stores at most 50 characters in textState and reports
 * each accepted value with the current visibility. The Done key hides the keyboard through
 * KeyboardHideHandler. Both handlers are remembered, so recomposition reuses them until their keys
 * change.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.Visibility
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color

@Composable
private fun RecordQuestionTextField(
    keyboardController: SoftwareKeyboardController?,
    textState: MutableState<String>,
    onTextChange: (String, Visibility) -> Unit,
    visibilityState: MutableState<Visibility>,
    label: String
) {
    // The delegated read recomposes the field when textState changes, so the field shows the
    // stored value and not raw keystrokes. Input the handler rejects therefore leaves the visible
    // text as it was.
    val text by textState
    // Keyed on the controller, so a different controller gets a new hide handler.
    val onDone = remember(keyboardController) { KeyboardHideHandler(keyboardController) }
    val keyboardOptions = KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
        autoCorrect = true,
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Done
    )
    // This local shadows the onTextChange parameter. The parameter only goes into the handler, and
    // the field gets the handler. Because the parameter is a key, a caller that passes a new
    // lambda on each recomposition makes this handler rebuild each time.
    val onTextChange = remember(textState, onTextChange, visibilityState) { TextInputChangeHandler(onTextChange, textState, visibilityState) }

    // This resolved color is used only for the cursor below.
    val errorColor = ThemeColors.resolveColor(36, false)
    val colors = TextFieldDefaults.textFieldColors(
        cursorColor = errorColor,
        focusedIndicatorColor = MaterialTheme.colors.primary,
        backgroundColor = Color.White
    )

    Column(horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(12.dp))
        TextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            placeholder = { Text(text = label, color = Color.Gray) },
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(onDone = onDone),
            singleLine = true,
            maxLines = 1,
            colors = colors
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
