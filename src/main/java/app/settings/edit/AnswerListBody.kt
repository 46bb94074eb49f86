/*
 * Renders every answer as a padded row between two 12 dp spacers. A row is marked selected when
 * the shared answers state holds an equal item. The same state and the row's index go to a
 * selection handler, so both the tap handling and the selected mark work on one list.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.answers.AnswerListItemRow
import app.ui.item.AnswerItem

@Composable
internal fun AnswerListBody(answers: List<AnswerItem>, answersState: MutableState<List<AnswerItem>?>) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(12.dp))
        answers.forEachIndexed { index, answer ->
            Row(modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)) {
                // A null selection list counts as nothing selected, so every row starts
                // unselected.
                val isSelected = answersState.value?.contains(answer) ?: false
                AnswerListItemRow(answer, isSelected, AnswerSelectionHandler(answersState, answer, index, answers))
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
