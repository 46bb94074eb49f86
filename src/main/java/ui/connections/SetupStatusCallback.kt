/*
 * Forwards each profile setup status it receives to analytics as a profile-setup event.
 */
package ui.connections

import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.viewmodel.AnalyticsViewModel

class SetupStatusCallback(private val analyticsViewModel: AnalyticsViewModel?) : (ProfileSetupStatus) -> Unit {
    override fun invoke(setupStatus: ProfileSetupStatus) {
        analyticsViewModel?.trackProfileSetup(setupStatus)
    }
}
