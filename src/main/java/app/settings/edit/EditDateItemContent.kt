package app.settings.edit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.TitleCard as SettingsSection
import io.pellario.tbc.R
import io.pellario.tbc.model.Visibility
import ui.theme.ThemeColors.resolveColor as themeColor

@Composable
private fun EditDateItemContent(
    textState: MutableState<String>,
    onChange: (Int, String, Visibility) -> Unit,
    dayState: MutableState<Int>,
    visibility: Visibility,
    stepState: MutableState<Int>,
    visibilityState: MutableState<Visibility?>
) {
    SettingsSection("") {
        EditTextOptions(dayState, textState, stepState, onChange, visibility)
    }
    // The text field, label and ShowMeToOptions appear only at step 2.
    if (stepState.value == 2) {
        Spacer(Modifier.height(16.dp))
        // Each keystroke stores the text, then reports it with the visibility parameter, not
        // visibilityState.
        i0.h3_2.a(
            value = textState.value,
            onValueChange = {
                textState.value = it
                onChange(dayState.value, it, visibility)
            },
            modifier = Modifier.padding(horizontal = 24.dp).fillMaxSize(),
            placeholder = EditTextPlaceholder,
            singleLine = true,
            maxLines = 1,
            colors = i0.n6_2.d(themeColor(36), i0.t0_2.a_5.current.f(), d1.t_2.f)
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
            ShowMeToOptions(dayState, textState, visibility, onChange)
        }
    }
    // The picker appears only when visibilityState is non-null.
    visibilityState.value?.run {
        VisibilityPicker(this, {
            // State is written before onChange, so the callback's visibility and the state agree.
            visibilityState.value = it
            onChange(dayState.value, textState.value, it)
        })
    }
}
