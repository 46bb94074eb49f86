/*
 * Click action for the children status field. It builds an Options value and passes it, together
 * with the children visibility setting, to the view model's updateVisibility. It then navigates
 * through optionRoute with the stored value string.
 */
package app.profile.edit

import app.profile.navigation.ProfileNavigator
import app.models.Options
import io.pellario.tbc.model.ChildrenStatus
import io.pellario.tbc.model.UserProfileExtended
import io.pellario.tbc.model.UserProfileVisibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class ChildrenStatusAction(
    private val viewModel: LoggedInUserViewModel?,
    private val profile: UserProfileExtended,
    private val visibility: UserProfileVisibility,
    private val callbacks: ProfileNavigator?,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        // Options receives ChildrenStatus, all of its constants in declaration order, and the
        // current choice's ordinal, so the third constant gives index 2. A null view model skips
        // this call, but navigation still happens.
        viewModel?.updateVisibility(
            Options(
                ChildrenStatus,
                ChildrenStatus.values().toList(),
                profile.children.ordinal,
            ),
            visibility.children,
        )

        // Runs after the update call. A null navigator or null optionRoute means no navigation.
        callbacks?.optionRoute?.invoke(value)
    }
}
