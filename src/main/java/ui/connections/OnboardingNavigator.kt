package ui.connections

import io.pellario.tbc.model.ProfileReviewStatus
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.OnboardingViewModel

import androidx.compose.runtime.MutableState

/**
 * Either shows the dialog that fits the profile's setup and review status or,
 * when the view model does not ask for confirmation, calls [onComplete].
 */
class OnboardingNavigator(
  private val profile: UserProfile,
  private val viewModel: OnboardingViewModel?,
  private val onComplete: () -> Unit,
  private val showSetupDialog: MutableState<Boolean>,
  private val showReviewDialog: MutableState<Boolean>,
  private val showPendingDialog: MutableState<Boolean>
) : Function0<Unit> {

  override fun invoke() {
    when (profile.setupStatus) {
      ProfileSetupStatus.NOT_STARTED -> {
        // Comparing with true treats a null view model as no confirmation, so onComplete runs
        // without a dialog.
        if (viewModel?.hasCompletedProfilePasses() == true) {
          showSetupDialog.value = true
        } else {
          onComplete()
        }
      }
      ProfileSetupStatus.COMPLETE -> {
        when (profile.r) {
          // A reviewed profile always completes directly, even when the view model asks for
          // confirmation.
          ProfileReviewStatus.COMPLETE -> {
            onComplete()
          }
          else -> {
            if (viewModel?.hasCompletedProfilePasses() == true) {
              showReviewDialog.value = true
            } else {
              onComplete()
            }
          }
        }
      }
      else -> {
        // Every other setup status uses the pending dialog.
        if (viewModel?.hasCompletedProfilePasses() == true) {
          showPendingDialog.value = true
        } else {
          onComplete()
        }
      }
    }
  }
}
