/*
 * Save handler for the multi-text dialog. It takes up to three string values and an optional
 * visibility and writes them into the current profile according to the field held in the shared
 * selectedFieldName state. It then calls updateProfileSettings with false. When getUserProfile
 * returns null, nothing is written or saved.
 */
package app.profile.nav

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.models.ProfileField

class ProfileFieldUpdater(
    private val userViewModel: LoggedInUserViewModel,
    private val selectedFieldName: MutableState<ProfileField>
) : (String?, String?, String?, Visibility?) -> Unit {
    override fun invoke(
        value1: String?,
        value2: String?,
        value3: String?,
        visibility: Visibility?
    ) {
        userViewModel.getUserProfile()?.let { userProfile ->
            when (selectedFieldName.value) {
                // Only SCHOOL copies the three values. Other fields leave the profile as it is, but
                // it is still saved below.
                ProfileField.SCHOOL -> {
                    userProfile.extendedProfile.school1 = value1
                    userProfile.extendedProfile.school2 = value2
                    userProfile.extendedProfile.school3 = value3
                    // A null visibility leaves the stored school visibility unchanged, while null
                    // values are written into the fields as they are.
                    visibility?.let {
                        userProfile.visibility.school = it
                    }
                }
                else -> {}
            }
            userViewModel.updateProfileSettings(userProfile, false)
        }
    }
}
