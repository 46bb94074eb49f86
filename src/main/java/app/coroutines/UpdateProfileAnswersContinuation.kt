package app.coroutines

import app.models.Success
import app.repository.ProfileAnswersUpdate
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
        model.profileUpdateState = LoadStatus.IN_PROGRESS

        // The update runs on Default. On success, the returned profile replaces the model's copy.
        val resource = withContext(Default) {
            val usersRepository = model.userRepository
            ProfileAnswersUpdate(usersRepository, profile).run()
        }

        if (resource !is Success) {
            model.profileUpdateState = LoadStatus.FAILED
        } else {
            model.userProfile = resource.data
            model.profileUpdateState = LoadStatus.SUCCESSFUL
        }

        // Whatever the result, the final state stays visible for 300 ms before the reset.
        delay(300)
        model.profileUpdateState = LoadStatus.NOT_STARTED
    }
}
