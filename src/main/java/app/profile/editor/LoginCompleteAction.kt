/*
 * Close action for the preferences screen. It clears the user cache, reports the profile captured
 * at construction to analytics, then pops one screen; any null target is skipped.
 */
package app.profile.editor

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class LoginCompleteAction(
    private val userViewModel: LoggedInUserViewModel?,
    private val analyticsViewModel: AnalyticsViewModel?,
    private val profile: UserProfile,
    private val navigator: EditProfileNavigator?
) : () -> Unit {

    override fun invoke() {
        userViewModel?.clearCache()
        analyticsViewModel?.trackUserProfile(profile)
        navigator?.popBackAction?.invoke()
    }
}
