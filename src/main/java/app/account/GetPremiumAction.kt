/*
 * Logs a premium-tap event, then runs the navigation's subscription handler; each step is skipped
 * when its target is null.
 */
package app.account

import io.pellario.tbc.viewmodel.AnalyticsViewModel

class GetPremiumAction(
        private val viewModel: AnalyticsViewModel?,
        private val onPremiumClick: AccountNavigation?
): () -> Unit {
    override fun invoke() {
        viewModel?.trackEvent("Tapped Get Premium (Account)", null)
        onPremiumClick?.subscription?.invoke()
    }
}
