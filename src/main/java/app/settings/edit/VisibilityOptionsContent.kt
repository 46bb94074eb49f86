/*
 * Lists the options of an Options model as radio-button rows, with 12dp spacers above and below. A
 * row shows as selected when selectedIndexState holds its index. Clicking its button runs a
 * SelectVisibilityOptionAction, which stores that index and passes it to onSelect with the current
 * visibilityState value. The selection lives in the caller's states, so the same states must be
 * passed on each recomposition for the choice to persist.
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
import androidx.compose.ui.unit.dp
import app.models.Options
import io.pellario.tbc.model.Visibility

@Composable
internal fun VisibilityOptionsContent(
    model: Options,
    selectedIndexState: MutableState<Int>,
    onSelect: (Int, Visibility?) -> Unit,
    visibilityState: MutableState<Visibility?>,
) {
    Column {
        Spacer(modifier = Modifier.height(12.dp))
        // Positions in model.options are the values stored in selectedIndexState; an index outside
        // them leaves every button unselected.
        model.options.forEachIndexed { index, option ->
            Row(
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 4.dp,
                    end = 16.dp,
                    bottom = 4.dp,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = selectedIndexState.value == index,
                    onClick = remember(selectedIndexState, index, onSelect, visibilityState) {
                        SelectVisibilityOptionAction(
                            index = index,
                            onSelect = onSelect,
                            selectedIndexState = selectedIndexState,
                            visibilityState = visibilityState,
                        )
                    },
                )
                // Only the radio button handles clicks; tapping the label beside it does not
                // select the row.
                Text(
                    text = option.label(),
                    modifier = Modifier.padding(
                        start = 8.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp,
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
