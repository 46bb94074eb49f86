/*
 * Wraps the answer rows in a title card, passing the list and the shared selection state straight
 * through.
 */
package app.settings.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.topbar.TitleCard
import app.ui.item.AnswerItem

@Composable
internal fun AnswerListItemContent(answers: List<AnswerItem>, answersState: MutableState<List<AnswerItem>?>) {
    TitleCard(title = "") {
        AnswerListBody(answers, answersState)
    }
}
