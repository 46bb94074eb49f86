/*
 * Marks another user as blocked by the logged-in user, with a reason code and note, and reports
 * progress through the view model's status. run awaits blockLike, then resets status to
 * NOT_STARTED after 300 ms, so each outcome shows only briefly. The write runs on the Default
 * dispatcher. A Success result reloads the likes list and sets SUCCESSFUL, and any other result
 * sets FAILED.
 */
package app.coroutines

import app.models.Success
import app.repository.updateLike
import io.pellario.tbc.model.BlockedIdentityReason
import io.pellario.tbc.model.UserCoreProfile
import io.pellario.tbc.model.template.LikeStatus
import io.pellario.tbc.model.template.LikeTemplate
import io.pellario.tbc.viewmodel.LikesViewModel
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BlockLikeContinuation(
    val model: LikesViewModel,
    val userId: String,
    val reason: BlockedIdentityReason,
    val note: String,
) {
    suspend fun run() {
        blockLike()
        delay(300)
        model.status = LoadStatus.NOT_STARTED
    }

    private suspend fun blockLike() {
        // A null profile returns before any status change or write.
        val loggedInUserProfile = (model.profiles.value as UserCoreProfile?) ?: return

        model.status = LoadStatus.IN_PROGRESS

        val like = LikeTemplate(
            loggedInUserProfile.uuid,
            userId,
            LikeStatus.BLOCKED,
            reasonCode = reason,
            reason = note
        )

        val resource = withContext(Default) {
            val usersRepository = model.userRepository
            usersRepository.updateLike(like)
        }

        // Any result other than Success counts as failure and skips the reload.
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
