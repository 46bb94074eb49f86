/*
 * Click action for the family plans field. It hands an Options value for FamilyPlans and the
 * familyPlans visibility setting to the view model, then routes with the stored value.
 */
package app.profile.edit

import app.profile.navigation.ProfileNavigator
import app.models.Options
import io.pellario.tbc.model.FamilyPlans
import io.pellario.tbc.model.UserProfileExtended
import io.pellario.tbc.model.UserProfileVisibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class FamilyPlansAction(
    private val viewModel: LoggedInUserViewModel?,
    private val profile: UserProfileExtended,
    private val visibility: UserProfileVisibility,
    private val callbacks: ProfileNavigator?,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        // The index comes from profile.familyPlans.ordinal against the full constant list, so the
        // fourth constant gives 3. When the view model is null, only navigation happens.
        viewModel?.updateVisibility(
            Options(
                FamilyPlans,
                FamilyPlans.values().toList(),
                profile.familyPlans.ordinal,
            ),
            visibility.familyPlans,
        )

        callbacks?.optionRoute?.invoke(value)
    }
}
