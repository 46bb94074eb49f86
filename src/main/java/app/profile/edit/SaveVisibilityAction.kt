/*
 * Opens the gender route with the gender as its enum ordinal, so reordering that enum changes the
 * number sent, plus the identity and its visibility setting.
 */
package app.profile.edit

import app.profile.navigation.ProfileNavigator
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfileVisibility

internal class SaveVisibilityAction(
    private val callbacks: ProfileNavigator?,
    private val profile: UserProfile,
    private val visibility: UserProfileVisibility,
) : () -> Unit {
    override fun invoke() {
        callbacks?.genderRoute?.invoke(
            profile.extendedProfile.gender.ordinal,
            profile.extendedProfile.genderIdentity,
            visibility.gender
        )
    }
}
