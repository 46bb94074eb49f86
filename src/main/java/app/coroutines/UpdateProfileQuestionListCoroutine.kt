package app.coroutines

import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the profile question list on [Dispatchers.IO].
 */
public suspend fun UpdateProfileQuestionListCoroutine(
  `$this`: LoggedInUserMediaViewModel,
  list: UserProfileQuestionList,
): Unit {
  // The caller suspends until processProfileQuestionListUpdate finishes on the IO dispatcher.
  withContext(Dispatchers.IO) {
    processProfileQuestionListUpdate(`$this`, list)
  }
}
