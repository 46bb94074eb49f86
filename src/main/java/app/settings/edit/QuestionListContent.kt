/*
 * Shows the question editor body by passing the caller's state holders straight to QuestionList
 * inside a lazy column. Because the remember keys are the holder objects, not their values, the
 * list content is rebuilt only when the caller supplies different holders.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.UserProfileStaticQuestion

/**
 * Screen body for the question editor: a 12dp gap, then a full-size list with contentHeight as
 * its bottom padding.
 */
@Composable
fun QuestionListContent(
    questions: MutableState<List<UserProfileStaticQuestion>?>,
    contentHeight: MutableState<Dp>,
    subjectText: MutableState<String>,
    isTextSelectedPrompt: MutableState<Boolean>
) {
        // There is no enclosing Column here, so the spacer ends up above the list only if the
        // caller's layout stacks its children vertically.
        Spacer(
            Modifier
                .height(12.dp)
        )
        // contentHeight.value is read during composition, so each change to it recomposes this
        // function and updates the list's bottom padding.
        LazyColumn(
            modifier = Modifier.padding(
                bottom = contentHeight.value
            ).fillMaxSize(),
            content = remember(questions, subjectText, isTextSelectedPrompt) {
                QuestionList(questions, subjectText, isTextSelectedPrompt)
            }
        )
}
