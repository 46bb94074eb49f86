/*
 * Hands the view model a choice list of every DrinkingStatus with the profile's current one
 * selected, plus the drinking visibility, then opens the option route with value.
 */
package app.profile.edit

import app.models.Options
import app.profile.navigation.ProfileNavigator
import io.pellario.tbc.model.DrinkingStatus
import io.pellario.tbc.model.UserProfileExtended
import io.pellario.tbc.model.UserProfileVisibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class DrinkingUpdateAction(
    private val viewModel: LoggedInUserViewModel?,
    private val profile: UserProfileExtended,
    private val visibility: UserProfileVisibility,
    private val callbacks: ProfileNavigator?,
    private val value: String
) : () -> Unit {

    override fun invoke() {
        // The ordinal works as the selected index because the list is values() in declaration
        // order.
        viewModel?.updateVisibility(
            Options(DrinkingStatus.Companion, DrinkingStatus.values().toList(), profile.drinking.ordinal),
            visibility.drinking)

        callbacks?.optionRoute?.invoke(value)
    }
}
