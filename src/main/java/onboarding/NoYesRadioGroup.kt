/*
 * Renders one radio button row per NoYes value between two spacers, keeping the selection as a
 * position index in a state the caller owns. Choosing a row stores that index, clears the shared
 * text state and reports the now-empty text to the caller.
 */
package onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.NoYes

@Composable
fun NoYesRadioGroup(
    selectedIndex: MutableState<Int>,
    textState: MutableState<String>,
    onSelected: (String) -> Unit
) {
    Column {
        Spacer(modifier = Modifier.height(12.dp))

        // The index is the entry's position in NoYes.values(), so reordering the enum changes
        // which choice each stored index means.
        NoYes.values().toList().forEachIndexed { index, yes ->
            Row(
                modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click writes the index before clearing the text, so onSelected always
                // receives an empty string, even when the row was already selected.
                RadioButton(
                    selected = selectedIndex.value == index,
                    onClick = {
                        selectedIndex.value = index
                        textState.value = ""
                        onSelected(textState.value)
                    }
                )
                Text(yes.label(), modifier = Modifier.padding(start = 8.dp))
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
    }
}
