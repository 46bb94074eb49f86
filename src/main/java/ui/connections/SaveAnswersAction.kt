/*
 * Handles leaving the answers flow. It either finishes at once through completeSave or starts
 * saving the recorded answers. The shared states decide which path runs, and the save path marks
 * saveStep so that later code can tell that a save is under way.
 */
package ui.connections

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import app.models.NetworkAudioFile

internal class SaveAnswersAction(
    private val profile: UserPublicProfile?,
    private val onboardingViewModel: OnboardingViewModel?,
    private val answersViewModel: AnswersViewModel?,
    private val answerCount: MutableState<Int>,
    private val answers: MutableState<List<NetworkAudioFile>>,
    private val saveStep: MutableState<SaveStep>,
    private val onDone: () -> Unit,
    private val connectionsViewModel: ConnectionsViewModel?,
    private val loading: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Any of three conditions skips saving and completes directly: a null profile, a count of
        // zero or less, or a null readAnswers result. For example, answerCount 0 completes even if
        // the list holds files.
        when (profile == null || answerCount.value <= 0 || answers.readAnswers() == null) {
            true -> completeSave(onDone, connectionsViewModel, answersViewModel, loading)
            else -> {
                // The step is set before the save call starts, so the SAVE_ANSWERS state is
                // already visible while saving runs.
                saveStep.value = SaveStep.SAVE_ANSWERS
                // This is false-equality rather than a negation, so a null onboarding view model
                // does not jump to step 17.
                if (onboardingViewModel?.isCompleted() == false) {
                    onboardingViewModel.goToStep(17)
                }
                answersViewModel?.saveAnswers2(answers.value)
            }
        }
    }
}
