/*
 * Draws one radio-button row per Gender constant, in declaration order, between two 12 dp spacers.
 * A row shows as selected when its position equals the int read from indexState. Clicking a row
 * stores that position in indexState. It then calls onSelect with that int, the current textState
 * text and the visibility passed in.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.Gender
import io.pellario.tbc.model.Visibility

@Composable
fun GenderSelector(
    indexState: MutableState<Int>,
    onSelect: (Int, String, Visibility?) -> Unit,
    textState: MutableState<String>,
    visibility: Visibility?
) {
    Column {
        Spacer(modifier = Modifier.height(12.dp))
        Gender.values().forEachIndexed { index, gender ->
            val isSelected = readInt(indexState) == index
            // Every captured value is a key, so the callback is rebuilt when any of them changes
            // and never sends an outdated visibility or onSelect.
            val onClick = remember(indexState, index, onSelect, textState, visibility) {
                {
                    indexState.value = index
                    // The value is read back through readInt instead of reusing index, so onSelect
                    // gets what readInt reports for the state just written.
                    val selectedIndex = readInt(indexState)
                    onSelect.invoke(selectedIndex, textState.value, visibility)
                }
            }
            Row(
                modifier = Modifier.padding(
                    start = 24.dp,
                    end = 16.dp,
                    top = 4.dp,
                    bottom = 4.dp
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = isSelected,
                    onClick = onClick
                )
                // The when must cover every Gender constant, so adding a constant without a label
                // here fails to compile.
                val label = when(gender) {
                    Gender.WOMAN -> stringResource(R.string.WOMEN)
                    Gender.MAN -> stringResource(R.string.MEN)
                }
                Text(
                    text = label,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
