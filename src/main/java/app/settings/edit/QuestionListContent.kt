package app.settings.edit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.UserProfileStaticQuestion

/**
 * Screen body for the question editor: a 12dp gap, then a full-size list with bottomPaddingState
 * as its bottom padding.
 */
class QuestionListContent(
    val questionsState: MutableState<List<UserProfileStaticQuestion>>,
    val nameState: MutableState<String>,
    val flagState: MutableState<Boolean>,
    val bottomPaddingState: MutableState<Dp>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Spacer(
            Modifier
                .height(12.dp)
        )
        LazyColumn(
            modifier = Modifier.padding(
                bottom = bottomPaddingState.value
            ).fillMaxSize(),
            content = remember(questionsState, nameState, flagState) {
                QuestionList(questionsState, nameState, flagState)
            }
        )
    }
}
