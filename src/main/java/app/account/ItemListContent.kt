/*
 * Draws a radio-button list with one row per entry in options.options, bound to a shared
 * MutableState that holds the selected position. Tapping a row's button writes that row's index
 * into the state, which recomposes the list so that only that button shows as selected.
 */
package app.account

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
import app.models.Options
import options.Option

@Composable
internal fun ItemListContent(options: Options, selectedIndex: MutableState<Int>) {
    Column(
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        for((index, option: Option) in options.options.withIndex()) {
            Row(
                    modifier = Modifier.padding(
                            start = 24.dp, end = 16.dp, top = 4.dp, bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // Index 0 marks the first row; a value outside 0 until the list size marks no row.
                val isSelected = (selectedIndex.value == index)
                RadioButton(selected = isSelected,
                        onClick = { selectedIndex.value = index }
                )
                Text(text = option.label(), modifier = Modifier.padding(start = 8.dp))
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
