/*
 * Reports true to onResult, then sets the onboarding step to PROMPTS when a view model exists.
 */
package onboarding

import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class PromptsNavigationAction(
    val onResult: (Boolean) -> Unit,
    private val viewModel: LoggedInUserViewModel?,
) : () -> Unit {

    override fun invoke() {
        onResult(true)
        viewModel?.setOnboardingStep(NavigationTarget.PROMPTS)
    }
}
