/*
 * Returns a callback that hands the status, callbacks and view model to
 * navigateToProfileSetupStep, and does nothing when the view model is null.
 */
package app.profile.setup

import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

@Suppress("FunctionName")
internal fun ProfileSetupStatusAction(
  status: ProfileSetupStatus,
  callbacks: SettingsNavActions?,
  viewModel: LoggedInUserViewModel?,
): () -> Unit = {
  if (viewModel != null) {
    navigateToProfileSetupStep(status, callbacks, viewModel)
  }
}
