/*
 * Logs a preferences event tagged to Connections, then opens preferences. The log happens before
 * navigation, and each step is skipped when its target is null.
 */
package ui.connections

import io.pellario.tbc.viewmodel.AnalyticsViewModel

internal class OpenPreferencesAction(
    private val analyticsViewModel: AnalyticsViewModel?,
    private val callbacks: NavActions?
) : () -> Unit {

    override fun invoke() {
        analyticsViewModel?.trackEvent("Preferences (Connections)", null)
        callbacks?.openPreferences?.invoke()
    }
}
