/*
 * Hands the view model a choice list of every EducationLevel with the profile's current level
 * selected, along with the education visibility setting, then opens the option route with value.
 */
package app.profile.edit

import app.models.Options
import app.profile.navigation.ProfileNavigator
import io.pellario.tbc.model.EducationLevel
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfileVisibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class EducationUpdateAction(
    private val viewModel: LoggedInUserViewModel?,
    private val profile: UserProfile,
    private val visibility: UserProfileVisibility,
    private val callbacks: ProfileNavigator?,
    private val value: String
    ) : () -> Unit {

    override fun invoke() {
        viewModel?.updateVisibility(
            Options(EducationLevel.Companion, EducationLevel.values().toList(), profile.extendedProfile.educationLevel.ordinal),
            visibility.educationLevel)

        // Runs after the update, and is skipped when the navigator or its route is null.
        callbacks?.optionRoute?.invoke(value)
    }
}
