/*
 * Saves one prompt answer. Given a slot index from 0 to 2, a prompt UUID and the answer text, it
 * writes the pair into that slot's prompt fields on the profile returned by getUserProfile. It
 * then launches UpdateProfileAnswersContinuation on the view model's scope. If getUserProfile
 * returns null, nothing happens.
 */
package app.profile.nav

import app.coroutines.UpdateProfileAnswersContinuation
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ProfileAnswerUpdater(private val viewModel: LoggedInUserViewModel) :
    (Int?, String, String) -> Unit {
    override fun invoke(index: Int?, promptUUID: String, answer: String) {
        viewModel.getUserProfile()?.let { userProfile ->
            when (index) {
                0 -> {
                    userProfile.answers.prompt1UUID = promptUUID
                    userProfile.answers.prompt1Answer = answer
                }

                1 -> {
                    userProfile.answers.prompt2UUID = promptUUID
                    userProfile.answers.prompt2Answer = answer
                }

                2 -> {
                    userProfile.answers.prompt3UUID = promptUUID
                    userProfile.answers.prompt3Answer = answer
                }
            }
            // A null or out-of-range index, such as 3, changes no slot but still launches the
            // update.
            viewModel.viewModelScope.launch {
                UpdateProfileAnswersContinuation(viewModel, userProfile).run()
            }
        }
    }
}
