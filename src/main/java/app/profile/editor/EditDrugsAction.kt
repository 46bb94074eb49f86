/*
 * Click handler for the drugs preference. When available, it publishes the drug options to the
 * user view model and opens the multi-select screen; otherwise it runs the disabled callback.
 */
package app.profile.editor

import io.pellario.tbc.model.DrugsStatus
import io.pellario.tbc.model.UserProfilePreferences
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.models.MultiOptions

class EditDrugsAction(
    private val preferences: UserProfilePreferences,
    private val navigation: EditProfileNavigator?,
    private val userViewModel: LoggedInUserViewModel?,
    private val prefsFieldName: String,
    private val onDisabled: () -> Unit,
    private val isAvailable: Boolean
) : () -> Unit {
    override fun invoke() {
        if (isAvailable) {
            // The options are stored before navigating. A null view model skips this step, but
            // navigation still happens.
            userViewModel?.setLastOperationResult(
                MultiOptions(DrugsStatus,
                    preferences.parseDrugs(),
                    DrugsStatus.values().toList())
            )
            navigation?.selectMultiOptionAction?.invoke(prefsFieldName)
        } else {
            onDisabled.invoke()
        }
    }
}
