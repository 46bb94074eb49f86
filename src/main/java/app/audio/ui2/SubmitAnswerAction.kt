/*
 * Calls the view model's initialize with title, subject and body only when all three are
 * non-empty; otherwise invoking it does nothing.
 */
package app.audio.ui2

import io.pellario.tbc.viewmodel.EventAnswersViewModel

class SubmitAnswerAction(
    private val title: String,
    private val subject: String,
    private val body: String,
    private val viewModel: EventAnswersViewModel
) : () -> Unit {
    override fun invoke() {
        if (title.isNotEmpty() && subject.isNotEmpty() && body.isNotEmpty()) {
            viewModel.initialize(title, subject, body)
        }
    }
}
