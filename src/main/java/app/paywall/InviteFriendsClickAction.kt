/*
 * Click handler for the invite button that logs the tap and requests a referral code when none is
 * held yet.
 */
package app.paywall

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class InviteFriendsClickAction(
    private val analyticsViewModel: AnalyticsViewModel?,
    private val loggedInViewModel: LoggedInUserViewModel?,
    private val userProfile: UserProfile?
) :
    () -> Unit {
    override fun invoke() {
        analyticsViewModel?.trackEvent("Tapped Invite Friends", null)
        // With a null view model the check is also true, but the call below then does nothing.
        if (loggedInViewModel?.referralCode?.value == null)
            userProfile?.let { loggedInViewModel?.requestReferralCode(it.uuid) }
    }
}
