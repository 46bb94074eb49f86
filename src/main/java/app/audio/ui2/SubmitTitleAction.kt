/*
 * Loads answers for a title and identity. If either string is empty, nothing is requested.
 */
package app.audio.ui2

import io.pellario.tbc.viewmodel.AnswersViewModel

class SubmitTitleAction(
    private val title: String,
    private val identityUUID: String,
    private val viewModel: AnswersViewModel
) : () -> Unit {
    override fun invoke() {
        if (title.isNotEmpty() && identityUUID.isNotEmpty()) {
            viewModel.loadAnswers(title, identityUUID, false)
        }
    }
}
