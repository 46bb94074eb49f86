/*
 * Click action for the diet field. It sends the view model an Options value for Diet plus the diet
 * visibility setting, then hands the stored value string to optionRoute.
 */
package app.profile.edit

import app.profile.navigation.ProfileNavigator
import app.models.Options
import io.pellario.tbc.model.Diet
import io.pellario.tbc.model.UserProfileExtended
import io.pellario.tbc.model.UserProfileVisibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class DietChangeAction(
    private val viewModel: LoggedInUserViewModel?,
    private val profile: UserProfileExtended,
    private val visibility: UserProfileVisibility,
    private val callbacks: ProfileNavigator?,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        // The selected index is the current diet's ordinal, so the first constant gives 0. Without
        // a view model this step is skipped, while routing below still runs.
        viewModel?.updateVisibility(
            Options(
                Diet,
                Diet.values().toList(),
                profile.diet.ordinal,
            ),
            visibility.diet,
        )

        callbacks?.optionRoute?.invoke(value)
    }
}
