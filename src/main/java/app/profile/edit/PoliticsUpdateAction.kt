/*
 * Hands the view model a choice list of every Politics value with the profile's current one
 * selected, plus the politics visibility, then opens the option route with value.
 */
package app.profile.edit

import app.models.Options
import app.profile.navigation.ProfileNavigator
import io.pellario.tbc.model.Politics
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfileVisibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class PoliticsUpdateAction(
    private val viewModel: LoggedInUserViewModel?,
    private val profile: UserProfile,
    private val visibility: UserProfileVisibility,
    private val callbacks: ProfileNavigator?,
    private val value: String
    ) : () -> Unit {

    override fun invoke() {
        // The ordinal serves as the selected index because the list is values() in declaration
        // order.
        viewModel?.updateVisibility(
            Options(Politics.Companion, Politics.values().toList(), profile.extendedProfile.politics.ordinal),
            visibility.politics)

        callbacks?.optionRoute?.invoke(value)
    }
}
