/*
 * Builds lazy list content holding one item, which renders AnswerListCoroutine with the shared
 * visible and visibility states.
 */
package app.settings.edit

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

private class RecordQuestionLazyColumnContent(
    private val visibleState: MutableState<Boolean>,
    private val visibilityState: MutableState<Visibility>
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(lazyListScope: androidx.compose.foundation.lazy.LazyListScope) {
        // Each invocation adds exactly one item, whatever the state values are.
        lazyListScope.item {
            AnswerListCoroutine(visibleState, visibilityState)
        }
    }
}
