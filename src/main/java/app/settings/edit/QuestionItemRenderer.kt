/*
 * Renders one row of a lazy question list. It takes the question at the given index, shows its
 * text in QuestionListItem, and on click runs a SelectQuestionAction. That action copies the text
 * into the shared answer state and sets the shared visibility flag. Padding is chosen by comparing
 * the index with countList rather than questions, so the two lists are expected to line up by
 * index.
 */
package app.settings.edit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.edit.QuestionListItem
import io.pellario.tbc.model.UserProfileStaticQuestion

internal class QuestionItemRenderer(
    private val questions: List<UserProfileStaticQuestion>,
    private val countList: List<Any>,
    private val answerStates: MutableState<String>,
    private val visibilityStates: MutableState<Boolean>,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index past the end of questions throws.
        val question = questions[index]
        QuestionListItem(
            // The last item gets extra bottom padding
            modifier = if (index < countList.lastIndex) {
                Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 4.dp
                )
            } else {
                // With five entries in countList, indices 0 to 3 get 4dp top and bottom, and index
                // 4 gets 12dp at the bottom.
                Modifier.padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp,
                    bottom = 12.dp
                )
            },
            text = question.question,
            onClick = remember(answerStates, question, visibilityStates) {
                // Keyed on both states and the question, so one action is reused across
                // recompositions and rebuilt only when a key changes.
                SelectQuestionAction(
                    question = question,
                    answerState = answerStates,
                    expandedState = visibilityStates,
                )
            },
        )
    }
}
