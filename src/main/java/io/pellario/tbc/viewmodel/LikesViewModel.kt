/*
 * Holds the Compose state for the likes screen: the likes, profiles, whether more exist, a loading
 * flag and a sync status. The view model does no loading itself. refreshLikesTask and
 * PassLikeContinuation receive this instance, run in its viewModelScope and write their results
 * back into these states.
 */
package io.pellario.tbc.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.UserRepository
import app.coroutines.SyncStatus
import app.coroutines.refreshLikesTask
import app.coroutines.PassLikeContinuation
import io.pellario.tbc.model.Likes
import io.pellario.tbc.model.UserCoreProfile

class LikesViewModel(
    val userRepository: UserRepository
) : ViewModel() {

    val isLoading = mutableStateOf(false)

    val likes = mutableStateOf<Likes?>(null)

    val profiles = mutableStateOf<UserCoreProfile?>(null)

    // Loading state
    private var loadingState = mutableStateOf(SyncStatus.NOT_STARTED)

    val hasMore = mutableStateOf(false)

    /** The pass and block jobs set and read the loading state under this name. */
    var status: SyncStatus
        get() = loadingState.value
        /**
         * The JVM name keeps this setter from clashing with the private setStatus(SyncStatus),
         * whose JVM signature would otherwise be the same.
         */
        @JvmName("updateStatus") set(value) = setStatus(value)

    private fun setStatus(status: SyncStatus) {
        this.loadingState.value = status
    }

    /** Passes on the given user's like; PassLikeContinuation does the work. */
    fun passLike(userId: String) {
        viewModelScope.launch { PassLikeContinuation(this@LikesViewModel, userId).run() }
    }

    companion object {

        /**
         * Launches in the given model's scope and passes refresh and refreshRemote through
         * unchanged, together with a fixed final false.
         */
        fun loadLikes(
            model: LikesViewModel,
            loggedInUserProfileUUID: String,
            refresh: Boolean = false,
            refreshRemote: Boolean = true
        ) {
            model.viewModelScope.launch {
                refreshLikesTask(model, refresh, loggedInUserProfileUUID, refreshRemote, false)
            }
        }
    }
}
