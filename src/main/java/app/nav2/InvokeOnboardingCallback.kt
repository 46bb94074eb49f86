/*
 * Wraps the sign-in phone-number entry action as a no-argument callback.
 */
package app.nav2

import signin.NavigationActions

class InvokeOnboardingCallback(
    private val callbacks: NavigationActions,
) : () -> Unit {
    override fun invoke() {
        callbacks.enterPhoneNumberAction()
    }
}
