/*
 * Reports completion as true, then moves onboarding to the questions step when a view model
 * exists.
 */
package onboarding

import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class QuestionsNavigationAction(
    val onComplete: (Boolean) -> Unit,
    val viewModel: LoggedInUserViewModel?
) : () -> Unit {
    
    override fun invoke() {
        onComplete(true)
        viewModel?.setOnboardingStep(NavigationTarget.QUESTIONS)
    }
}
