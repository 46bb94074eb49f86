/*
 * Retries loading connections for the current profile with a fixed source label, the forceReload
 * flag, true and analyticsViewModel. A null profile makes the call do nothing, while a null
 * connectionsViewModel with a profile present throws at the !!.
 */
package ui.connections

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel

class RetryConnectionsAction2(
  val profile: UserProfile?,
  val analyticsViewModel: AnalyticsViewModel?,
  val connectionsViewModel: ConnectionsViewModel?,
  val forceReload: Boolean,
) : () -> Unit {
  override fun invoke() {
    val currentProfile: UserProfile? = profile
    if (currentProfile != null) {
      connectionsViewModel!!.refreshConnections(
        "ConnectionsView (Try Again)",
        currentProfile,
        forceReload,
        true,
        analyticsViewModel
      )
    }
  }
}
