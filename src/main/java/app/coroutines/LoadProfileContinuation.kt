/*
 * Loads a profile screen's data by starting child coroutines in the receiver scope, optionally
 * after a 300 ms pause. Unless silentLoad is set, the public profile is fetched on the IO
 * dispatcher and stored in viewModel.profile, and a failure sets LOAD_FAILED. Images and questions
 * are loaded alongside it in every case.
 */
package app.coroutines

import app.error.NotFoundException
import app.models.Failure
import app.models.Success
import app.repository.getPublicProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.UserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun CoroutineScope.loadProfile(
    addDelay: Boolean,
    silentLoad: Boolean,
    viewModel: UserViewModel,
    profileUUID: String,
) {
    if (addDelay) {
        // The pause comes before any launch, so every load starts after it.
        delay(300)
    }

    if (!silentLoad) {
        // Launched, not awaited: loadProfile returns without waiting for this fetch.
        launch {
            val result = withContext(Dispatchers.IO) {
                viewModel.userRepository.getPublicProfile(profileUUID)
            }
            when (result) {
                is Success -> {
                    Timber.d("loadProfile(%s) Retrieved Profile", profileUUID)
                    viewModel.profile.value = result.data as UserPublicProfile
                }
                is Failure -> {
                    if (result.error is NotFoundException) {
                        Timber.tag("UserViewModel")
                        Timber.e("loadProfile(%s) Profile not found", profileUUID)
                    } else {
                        Timber.tag("UserViewModel")
                        Timber.e("loadProfile(%s) Load failed", profileUUID)
                    }
                    // Not-found and other failures differ only in their log message.
                    viewModel.setLoadState(LoadState.LOAD_FAILED)
                }
            }
        }
    }

    launch { viewModel.loadProfileImages() }

    launch { viewModel.loadProfileQuestions() }
}
