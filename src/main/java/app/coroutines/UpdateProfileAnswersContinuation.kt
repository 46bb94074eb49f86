/*
 * Saves updated profile answers on the Default dispatcher and, on Success, stores the returned
 * profile in the view model. profileUpdateState goes to IN_PROGRESS, then SUCCESSFUL or FAILED,
 * and is reset to NOT_STARTED after 300 ms either way.
 */
package app.coroutines

import app.models.Success
import app.repository.profileAnswersUpdate
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UpdateProfileAnswersContinuation(
    val model: LoggedInUserViewModel,
    val profile: UserProfile
) {
    suspend fun run() {
        model.profileUpdateState.value = LoadStatus.IN_PROGRESS

        val resource = withContext(Default) {
            val usersRepository = model.userRepository
            // profileAnswersUpdate returns a function that is called here with the withContext
            // scope.
            profileAnswersUpdate(usersRepository, profile)(this)
        }

        if (resource !is Success) {
            model.profileUpdateState.value = LoadStatus.FAILED
        } else {
            model.setUserProfile(resource.data)
            model.profileUpdateState.value = LoadStatus.SUCCESSFUL
        }

        delay(300)
        model.profileUpdateState.value = LoadStatus.NOT_STARTED
    }
}
