/*
 * Renders the options of an Options value as a radio-button list framed by two 12dp spacers. Each
 * row's click handler writes that row's position into a MutableState owned by the caller, so the
 * chosen reason lives outside this composable and can be read when submitting. The selected row is
 * found by comparing positions, not option values.
 */
package app.profile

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
import app.models.Options

@Composable
fun ReasonListContent(
    reasons: Options,
    selectedIndex: MutableState<Int>,
) {
    Column {
        Spacer(
            Modifier.height(12.dp)
        )
        reasons.options.forEachIndexed { index, it ->
            val selectIndex = remember(selectedIndex, index) {
                SelectIndexAction(
                    index = index,
                    selected = selectedIndex
                )
            }
            Row(
                modifier = Modifier
                    .padding(start = 24.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = selectedIndex.value == index,
                    onClick = selectIndex,
                )
                Text(it.label(), modifier = Modifier.padding(start = 8.dp))
            }
        }
        Spacer(
            Modifier.height(12.dp)
        )
    }
}
