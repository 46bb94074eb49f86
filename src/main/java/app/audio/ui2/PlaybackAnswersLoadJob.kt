/*
 * Loads the answers for a pair of profile IDs through the view model, skipping the call when
 * either ID is empty or the view model is null.
 */
package app.audio.ui2

import io.pellario.tbc.viewmodel.AnswersViewModel

internal class PlaybackAnswersLoadJob(
    private val forProfileUUID: String,
    private val byProfileUUID: String,
    private val viewModel: AnswersViewModel?
) {
    suspend operator fun invoke() {
        if (!forProfileUUID.isNullOrEmpty() && !byProfileUUID.isNullOrEmpty()) {
            viewModel?.loadAnswers(forProfileUUID, byProfileUUID, false)
        }
    }
}
