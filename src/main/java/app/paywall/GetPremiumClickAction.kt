/*
 * Click handler that logs the Get Premium tap, then runs the subscription action; a null
 * dependency just skips its step.
 */
package app.paywall

import io.pellario.tbc.viewmodel.AnalyticsViewModel

class GetPremiumClickAction(
    private val analyticsViewModel: AnalyticsViewModel?,
    private val callbacks: PaywallNavigation?
) :
    () -> Unit {
    override fun invoke() {
        analyticsViewModel?.trackEvent("Tapped Get Premium (Tokens)", null)
        callbacks?.subscriptionAction?.invoke()
    }
}
