/*
 * Draws a single-line search field whose text lives in a MutableState owned by the caller. Typing
 * writes each new value straight into that state, and the keyboard's Done key asks to hide the
 * keyboard.
 */
package signin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors

@Composable
fun SearchFieldContent(
    focusManager: SoftwareKeyboardController?,
    searchText: MutableState<String>
) {
    TextField(
        value = searchText.value,
        onValueChange = { text -> searchText.value = text },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
        placeholder = SearchCountriesComposables.searchCountriesComposable,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager?.hide() }),
        singleLine = true,
        maxLines = 1,
        colors = TextFieldDefaults.textFieldColors(
            textColor = ThemeColors.resolveColor(36),
            backgroundColor = MaterialTheme.colors.surface,
            cursorColor = Color.White
        )
    )
}
