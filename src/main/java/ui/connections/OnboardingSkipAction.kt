/*
 * Refreshes onboarding help prompt 5 when invoked; with a null onboarding view model the call does
 * nothing.
 */
package ui.connections

import io.pellario.tbc.viewmodel.OnboardingViewModel

class OnboardingSkipAction(
  val onboardingViewModel: OnboardingViewModel?,
) : () -> Unit {
  override fun invoke() {
    val viewModel: OnboardingViewModel? = onboardingViewModel
    if (viewModel != null) {
      viewModel.refreshHelpPrompt(5)
    }
  }
}
