/*
 * Stores a height in centimetres on the logged-in user's extended profile and saves it through
 * updateProfileSettings; when no profile is loaded the call does nothing.
 */
package app.profile.nav

import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class ProfileVisibilityHandler(private val viewModel: LoggedInUserViewModel) : (Int, Visibility?) -> Unit {
    override fun invoke(heightCm: Int, visibility: Visibility?) {
        viewModel.getUserProfile()?.let {
            it.extendedProfile.height = heightCm
            viewModel.updateProfileSettings(it, false)
        }
    }
}
