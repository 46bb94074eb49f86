/*
 * Pushes an updated profile question list through UpdateProfileQuestionListCoroutine, launched in
 * the media view model's viewModelScope so the work is cancelled when that view model is cleared;
 * invoke returns at once without waiting.
 */
package app.profile.nav

import androidx.lifecycle.viewModelScope
import app.coroutines.UpdateProfileQuestionListCoroutine
import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import kotlinx.coroutines.launch

internal class QuestionListUpdater(
    private val viewModel: LoggedInUserMediaViewModel,
) : (UserProfileQuestionList) -> Unit {
    override fun invoke(updatedQuestionList: UserProfileQuestionList) {
        viewModel.viewModelScope.launch { UpdateProfileQuestionListCoroutine(viewModel, updatedQuestionList) }
    }
}
