/*
 * Refreshes onboarding help prompt 4, then on scope waits 300 ms before opening profile setup
 * through callbacks. A null view model or callbacks skips only its own step.
 */
package ui.connections

import io.pellario.tbc.viewmodel.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartOnboardingAction(
  val onboardingViewModel: OnboardingViewModel?,
  val scope: CoroutineScope,
  val callbacks: NavActions?,
) : () -> Unit {
  override fun invoke() {
    onboardingViewModel?.refreshHelpPrompt(4)
    scope.launch {
      delay(300)
      callbacks?.openProfileSetup?.invoke()
    }
  }
}
