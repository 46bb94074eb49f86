/*
 * Click action that writes the chosen question's text into the answer state and then sets the
 * expanded flag to true; it never sets it to false.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.UserProfileStaticQuestion

internal class SelectQuestionAction(
    private val question: UserProfileStaticQuestion,
    private val answerState: MutableState<String>,
    private val expandedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        answerState.value = question.question
        expandedState.value = true
    }
}
