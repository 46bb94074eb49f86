/*
 * Closes the help dialog. Prompt 17 is refreshed only when a view model exists and
 * isHelpPrompt17State() is false. visibleState is set to false in every case, even without a view
 * model.
 */
package ui.connections

import io.pellario.tbc.viewmodel.OnboardingViewModel
import androidx.compose.runtime.MutableState

class DismissHelpAction(
  val onboardingViewModel: OnboardingViewModel?,
  val visibleState: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    val viewModel: OnboardingViewModel? = onboardingViewModel
    if (viewModel != null && !viewModel.isHelpPrompt17State()) {
      viewModel.refreshHelpPrompt(17)
    }
    visibleState.value = false
  }
}
