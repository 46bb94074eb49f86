/*
 * Draws a radio-button row for each GenderIdentity value, padded by spacers, with the label beside
 * each button. A row's index is the value's position in values(). Clicking a row runs a
 * GenderOptionSelect, which updates the shared states and reports through onSelect.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.GenderIdentity
import io.pellario.tbc.model.Visibility

@Composable
fun GenderIdentityPicker(selectedIndexState: MutableState<Int>, textState: MutableState<String>, indexState: MutableState<Int>, onSelect: (Int, String, Visibility?) -> Unit, visibility: Visibility?) {
	Column {
		Spacer(modifier = Modifier.height(12.dp))
		GenderIdentity.values().toList().forEachIndexed { i, identity ->
			Row(
				modifier = Modifier
					.padding(start = 24.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				// The checked button follows indexState, not selectedIndexState, so every index,
				// including 2 and up, shows as checked after a click.
				val isSelected = indexState.value == i
				// Keying on every input reuses one handler per row across recompositions and
				// rebuilds it when any state, callback or visibility changes.
				val onClick = remember(i, selectedIndexState, textState, indexState, onSelect, visibility) {
					GenderOptionSelect(i, onSelect, visibility, selectedIndexState, textState, indexState)
				}
				RadioButton(
					selected = isSelected,
					onClick = onClick
				)
				Text(text = identity.label(), modifier = Modifier.padding(start = 8.dp))
			}
		}
		Spacer(modifier = Modifier.height(12.dp))
	}
}
