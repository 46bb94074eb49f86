package ui.connections

import io.pellario.tbc.viewmodel.OnboardingViewModel
import n0.m1_2

class DismissHelpAction(
  val onboardingViewModel: OnboardingViewModel?,
  val visibleState: m1_2<Boolean>,
) : () -> Unit {
  override fun invoke() {
    val viewModel: OnboardingViewModel? = onboardingViewModel
    // Step 17 is recorded only while onboarding is incomplete. The help is hidden either way, even
    // with no view model.
    if (viewModel != null && !viewModel.isComplete()) {
      viewModel.completeStep(17)
    }
    visibleState.value = false
  }
}
