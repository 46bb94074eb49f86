/*
 * Lays out an edit section with GenderIdentityPicker inside SettingsSection, and adds a text
 * field, a SHOW_ME_TO label and a GenderSelector only when stepState holds 2. Every control writes
 * its MutableState first and then calls onChange with day, text and visibility, so the caller
 * always gets the current values together.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.TitleCard as SettingsSection
import io.pellario.tbc.R
import io.pellario.tbc.model.Visibility
import ui.theme.ThemeColors.resolveColor as themeColor

/**
 * The state holders belong to the caller, so writes made here are seen by the caller and by any
 * other composable sharing them.
 */
@Composable
fun EditDateItemContent(
    textState: MutableState<String>,
    onChange: (Int, String, Visibility?) -> Unit,
    dayState: MutableState<Int>,
    visibility: Visibility?,
    stepState: MutableState<Int>,
    visibilityState: MutableState<Visibility?>
) {
    SettingsSection("") {
        GenderIdentityPicker(dayState, textState, stepState, onChange, visibility)
    }
    // Any step value other than 2 shows only the picker section and, if set, the visibility
    // toggle.
    if (stepState.value == 2) {
        Spacer(Modifier.height(16.dp))
        TextField(
            value = textState.value,
            onValueChange = {
                textState.value = it
                onChange(dayState.value, it, visibility)
            },
            modifier = Modifier.padding(horizontal = 24.dp).fillMaxSize(),
            placeholder = EditTextPlaceholder,
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(cursorColor = themeColor(36), focusedIndicatorColor = MaterialTheme.colors.primary, backgroundColor = Color.White)
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.SHOW_ME_TO),
            modifier = Modifier.padding(horizontal = 24.dp)
        )
        Spacer(Modifier.height(8.dp))
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = themeColor(36)
        ) {
            GenderSelector(dayState, onChange, textState, visibility)
        }
    }
    // run only executes when visibilityState holds a value, so null hides the toggle and this is
    // the non-null Visibility inside.
    visibilityState.value?.run {
        drawVisibilityToggle(this, {
            visibilityState.value = it
            // The new visibility is reported together with the current day and text.
            onChange(dayState.value, textState.value, it)
        })
    }
}
