/*
 * Adapts the answer list into a lazy-column content lambda that emits one item holding the whole
 * card, not one item per answer.
 */
package app.settings.edit

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.item.AnswerItem

class AnswerListBuilder(
    private val answers: List<AnswerItem>,
    private val answersState: MutableState<List<AnswerItem>?>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            AnswerListItemContent(answers, answersState)
        }
    }
}
