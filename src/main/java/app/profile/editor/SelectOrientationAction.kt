/*
 * Click handler for orientation. It builds single-choice options over all Orientation values with
 * the current preference preselected, hands them to the user view model, then opens the option
 * screen titled optionTitle.
 */
package app.profile.editor

import app.models.Options
import io.pellario.tbc.model.Orientation
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class SelectOrientationAction(
    private val userViewModel: LoggedInUserViewModel?,
    private val profile: UserProfile,
    private val navigator: EditProfileNavigator?,
    private val optionTitle: String,
) : () -> Unit {
    override fun invoke() {
        // selected is an ordinal index; for example, the third constant gives 2.
        val selectedOrientation = Options(
            Orientation,
            Orientation.values().toList(),
            selected = profile.preferences.orientation.ordinal
        )
        userViewModel?.updateVisibility(selectedOrientation, null)
        navigator?.selectOptionAction?.invoke(optionTitle)
    }
}
