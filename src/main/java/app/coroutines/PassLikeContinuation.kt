/*
 * Records that the logged-in user passed on another user and reports progress through the view
 * model's status. run awaits passLike, waits 300 ms, then resets status to NOT_STARTED, so the
 * outcome is seen only briefly. The like is written on the Default dispatcher. A Success result
 * reloads the likes list and sets SUCCESSFUL after a further 300 ms.
 */
package app.coroutines

import app.models.Success
import app.repository.updateLike
import io.pellario.tbc.model.UserCoreProfile
import io.pellario.tbc.model.template.LikeStatus
import io.pellario.tbc.model.template.LikeTemplate
import io.pellario.tbc.viewmodel.LikesViewModel
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PassLikeContinuation(
    val model: LikesViewModel,
    val userId: String,
) {
    suspend fun run() {
        passLike()
        delay(300)
        model.status = LoadStatus.NOT_STARTED
    }

    private suspend fun passLike() {
        val loggedInUserProfile = (model.profiles.value as UserCoreProfile?) ?: return

        model.status = LoadStatus.IN_PROGRESS

        val like = LikeTemplate(
            loggedInUserProfile.uuid,
            userId,
            LikeStatus.PASSED
        )

        val resource = withContext(Default) {
            val usersRepository = model.userRepository
            usersRepository.updateLike(like)
        }

        // Any non-Success result sets FAILED and skips the reload.
        if (resource !is Success) {
            model.status = LoadStatus.FAILED
            return
        }


        // Refreshes likes list.
        LikesViewModel.loadLikes(model, userId, false)

        // Adding artificial delay
        delay(300)

        // Updates status.
        model.status = LoadStatus.SUCCESSFUL
    }


}
