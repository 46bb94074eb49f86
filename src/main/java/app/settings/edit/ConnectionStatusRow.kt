/*
 * Draws one settings row with a localized label on the left and a switch held against the right
 * edge. The switch shows whatever isConnectedState holds at each composition, so any writer to
 * that state moves the switch. Its change handler is kept across recompositions and is rebuilt
 * only when a different state holder is passed in.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.Visibility

/**
 * A row with a label and a switch bound to isConnectedState; toggling goes through
 * ToggleVisibilityHandler, which also receives visibilityState.
 */
class ConnectionStatusRow(
    val isConnectedState: MutableState<Boolean>,
    val visibilityState: MutableState<Visibility>,
) {
    @Composable
    operator fun invoke() {
        run {
            Column(modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.CONNECTED))
                    // The weighted spacer takes all spare width, which pushes the switch to the
                    // end of the row.
                    Spacer(modifier = Modifier.weight(1.0f))
                    val checked = isConnectedState.value
                    // Keyed on both holders, so the Switch gets the same handler object between
                    // recompositions as long as the holders stay the same.
                    val onCheckedChange = remember(isConnectedState, visibilityState) {
                        ToggleVisibilityHandler(isConnectedState, visibilityState)
                    }
                    // Only the checked thumb and track are set to the primary color; unchecked
                    // colors keep the SwitchDefaults values.
                    Switch(
                        checked = checked,
                        onCheckedChange = onCheckedChange,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = MaterialTheme.colors.primary,
                            checkedTrackColor = MaterialTheme.colors.primary,
                        ),
                    )
                }
            }
        }
    }
}
