/*
 * Fills a lazy list with one item per question, each drawn by QuestionItemRenderer with the list
 * and the search and loading states; a null question list adds no items.
 */
package app.settings.edit

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.UserProfileStaticQuestion
import kotlin.jvm.internal.Lambda

class QuestionList(
    val questionsState: MutableState<List<UserProfileStaticQuestion>?>,
    val searchState: MutableState<String>,
    val isLoadingState: MutableState<Boolean>,
) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val value = questionsState.value
        if (value != null) {
            scope.items(value.size) { index ->
                QuestionItemRenderer(value, value, searchState, isLoadingState).invoke(this, index)
            }
        }
    }
}
