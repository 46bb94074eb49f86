/*
 * Starts three coroutines in the given scope and returns at once, so they run with no set order
 * between them. One fetches the public profile on the IO dispatcher and, on success, publishes it
 * to nextProfile. On failure it logs and sets the next load state to LOAD_FAILED. The other two
 * ask the view model to load the next profile's images and questions.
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Loads the next profile, its images and its questions, each in its own coroutine.
 *
 * The profile itself is fetched on [Dispatchers.IO].
 */
public fun LoadNextProfileCoroutine(
  scope: CoroutineScope,
  viewModel: UserViewModel,
  profileId: String,
): Unit {
  
  scope.launch {
    val result = withContext(Dispatchers.IO) {
      viewModel.userRepository.getPublicProfile(profileId)
    }
    when {
      result is Success -> {
        Timber.d("loadNextProfile(%s) Retrieved Profile", profileId)
        val profile = (result as Success).data as UserPublicProfile
        viewModel.nextProfile.value = profile
      }
      // The not-found case only changes the log message; both branches mark the load as failed,
      // and a result that is neither Success nor Failure changes nothing.
      result is Failure -> {
        if ((result as Failure).error is NotFoundException) {
          Timber.tag("UserViewModel")
          Timber.e("loadNextProfile(%s) Profile not found", profileId)
        } else {
          Timber.tag("UserViewModel")
          Timber.e("loadNextProfile(%s) Load failed", profileId)
        }
        viewModel.setNextLoadState(LoadState.LOAD_FAILED)
      }
    }
  }
  scope.launch {
    viewModel.loadNextProfileImages()
  }
  scope.launch {
    viewModel.loadNextProfileQuestions()
  }
}
