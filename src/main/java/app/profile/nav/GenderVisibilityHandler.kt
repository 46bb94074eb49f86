/*
 * Applies a gender choice to the logged-in user's profile: the index picks a Gender entry, the
 * identity text and gender visibility are copied onto the profile, and the whole profile is passed
 * to updateProfileSettings.
 */
package app.profile.nav

import io.pellario.tbc.model.Gender
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class GenderVisibilityHandler(
    private val viewModel: LoggedInUserViewModel
) : (Int, String, Visibility?) -> Unit {
    override fun invoke(genderIndex: Int, selectedGenderIdentity: String, visibility: Visibility?) {
        viewModel.getUserProfile()?.let {
            // With no loaded profile or a null visibility, nothing changes.
            if (visibility != null) {
                // genderIndex must lie within Gender.entries, or the lookup throws
                // IndexOutOfBoundsException.
                val gender: Gender = Gender.entries[genderIndex]
                it.extendedProfile.gender = gender
                it.extendedProfile.genderIdentity = selectedGenderIdentity
                it.visibility.gender = visibility
                viewModel.updateProfileSettings(it, true)
            }
        }
    }
}
