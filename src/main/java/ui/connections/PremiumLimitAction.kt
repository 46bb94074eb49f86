/*
 * Logs a daily-limit premium event, then opens the subscription screen. Each step runs only when
 * its object is non-null, and the log comes first.
 */
package ui.connections

import io.pellario.tbc.viewmodel.AnalyticsViewModel

internal class PremiumLimitAction(
    private val analyticsViewModel: AnalyticsViewModel?,
    private val callbacks: NavActions?
) : () -> Unit {

    override fun invoke() {
        analyticsViewModel?.trackEvent("Get Premium (Daily Limit)", null)
        callbacks?.openSubscription?.invoke()
    }
}
