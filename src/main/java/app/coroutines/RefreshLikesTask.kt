/*
 * Reloads the likes list from the repository on Dispatchers.IO and publishes it to the
 * LikesViewModel. isLoading is set back to true only when a foreground load fails.
 */
package app.coroutines

import app.models.Success
import app.repository.GetLikesTask
import app.utils.LogUtils.info as logI
import io.pellario.tbc.viewmodel.LikesViewModel
import logging.Logger.debug as logD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun refreshLikesTask(
    viewModel: LikesViewModel,
    clearIfEmpty: Boolean,
    myUserId: String,
    forceNetwork: Boolean,
    isBackground: Boolean
) {
    logD("refreshLikes()s: Loading likes from repository")
    viewModel.isLoading.value = false

    // A list that is currently empty is replaced by null, and the task then waits 750 ms whether
    // or not anything was cleared.
    if (clearIfEmpty) {
        viewModel.likes.value?.likes?.takeIf { it.isEmpty() }?.let {
            viewModel.likes.value = null
        }
        delay(750)
    }

    val getLikesResult = withContext(Dispatchers.IO) {
        // forceNetwork is passed to GetLikesTask unchanged.
        GetLikesTask(viewModel.userRepository, myUserId, forceNetwork).run()
    }

    if (getLikesResult is Success) {
        logD("refreshLikes(): Loaded ${getLikesResult.data.likes.size} likes")
        viewModel.likes.value = getLikesResult.data
    } else {
        logI("LikesViewModel", "Failed to load likes from repository")
        // A failed background refresh only writes the log entry and leaves isLoading false.
        if(!isBackground) {
            viewModel.isLoading.value = true
        }
    }
}
