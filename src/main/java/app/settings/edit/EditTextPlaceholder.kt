package app.settings.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R

/** Placeholder of the gender text field, in the grey the other edit placeholders use. */
val EditTextPlaceholder: @Composable () -> Unit = {
    Text(text = stringResource(R.string.GENDER), color = Color.Gray)
}
