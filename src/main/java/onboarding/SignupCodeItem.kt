/*
 * Shows the signup code step: a titled NoYes radio group, and, when the entry at index 1 is
 * selected, an instruction text with a single-line code field below it. The step and code states
 * are shared with the radio group, so changing the choice empties the code. A code passed in takes
 * precedence over typed text, and Done runs the caller's callback, then hides the keyboard.
 */
package onboarding

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.topbar.TitleCard as TitledSection
import io.pellario.tbc.R
import ui.theme.ThemeColors.resolveColor as themeColor

@Composable
fun SignupCodeItem(
    code: String?,
    onDone: () -> Unit,
    keyboardManager: SoftwareKeyboardController?,
    codeState: MutableState<String>,
    onCodeChange: (String) -> Unit,
    stepState: MutableState<Int>
) {
    TitledSection("") {
        NoYesRadioGroup(selectedIndex = stepState, textState = codeState, onSelected = onCodeChange)
    }

    // At any other index nothing is shown below the radio group, so the code field exists only for
    // index 1.
    if (stepState.value == 1) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            stringResource(R.string.ENTER_SIGNUP_CODE_MESSAGE),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = Color.White,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(12.dp))

        // When code is non-null it is displayed in place of the text held in codeState.
        val value = code ?: codeState.value
        // A code that was passed in cannot be edited.
        val readOnly = !code.isNullOrEmpty()
        // Typing goes through CodeInputChangeHandler, which keeps codeState and onCodeChange at 50
        // characters or fewer, and the Done key triggers ClearFocusAction.
        TextField(
            value = value,
            onValueChange = CodeInputChangeHandler(codeState, onCodeChange),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            readOnly = readOnly,
            placeholder = EnterCodeComposables.enterSignupCodeLambda,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = ClearFocusAction(keyboardManager, onDone)),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                textColor = themeColor(36),
                cursorColor = MaterialTheme.colors.primary,
                focusedIndicatorColor = Color.White
            )
        )
    }
}
