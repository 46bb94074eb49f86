/*
 * Callable click handler that records a "Removed User" analytics event, reports and blocks the
 * identity with no reason, then runs onRemoved; either view model may be null and is then skipped.
 */
package app.ui.controls

import io.pellario.tbc.model.BlockedIdentityReason
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class RemoveUserAction(
    val analyticsViewModel: AnalyticsViewModel?,
    val loggedInUserViewModel: LoggedInUserViewModel?,
    val identityUuid: String,
    val onRemoved: () -> Unit
) : () -> Unit {
    override fun invoke() {
        analyticsViewModel?.trackEvent("Removed User", null)
        loggedInUserViewModel?.reportAndBlockUser(
            identityUuid,
            reason = BlockedIdentityReason.NO_REASON,
            reasonDetails = null
        )
        onRemoved()
    }
}
