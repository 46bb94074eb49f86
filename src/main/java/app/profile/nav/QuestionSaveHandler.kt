/*
 * Saves one profile question recording at a given index by launching updateProfileQuestionTask in
 * the logged-in user view model's scope. It passes the question list as it stands when invoke
 * runs. It also passes a QuestionListUpdater bound to the media view model for the task to use
 * with the resulting list.
 */
package app.profile.nav

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.coroutines.updateProfileQuestionTask
import app.models.NetworkAudioFile
import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.launch

internal class QuestionSaveHandler(
    private val viewModel: LoggedInUserViewModel,
    private val questionListState: MutableState<UserProfileQuestionList>,
    private val mediaViewModel: LoggedInUserMediaViewModel,
) : (Int, NetworkAudioFile) -> Unit {
    override fun invoke(questionIndex: Int, newQuestion: NetworkAudioFile) {
        // Read before launching, so later changes to the state are not seen by this save.
        val currentQuestionList = questionListState.value
        val questionListUpdater = QuestionListUpdater(mediaViewModel)
        viewModel.viewModelScope.launch { updateProfileQuestionTask(viewModel, newQuestion, questionIndex, currentQuestionList, questionListUpdater) }
    }
}
