/*
 * Click action that asks the view model to refresh referral status for the profile's uuid, and
 * does nothing when the profile is null.
 */
package app.account

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class ProfileActionHandler(val userProfile: UserProfile?, val loggedInUserViewModel: LoggedInUserViewModel) : Function0<Unit> {
    override fun invoke() {
        if (userProfile != null) {
            loggedInUserViewModel.refreshReferralStatus(userProfile.uuid)
        }
    }
}
