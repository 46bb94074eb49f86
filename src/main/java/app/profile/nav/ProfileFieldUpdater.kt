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
        // With no profile loaded, nothing is changed or saved.
        userViewModel.userProfile?.let { userProfile ->
            when (selectedFieldName.value) {
                // Only MULTI copies the three values. Other fields leave the profile as it is, but
                // it is still saved below.
                ProfileField.MULTI -> {
                    userProfile.extended.firstValue = value1
                    userProfile.extended.secondValue = value2
                    userProfile.extended.thirdValue = value3
                    // A null visibility keeps the stored value.
                    visibility?.let {
                        userProfile.profileVisibility.visibility = it
                    }
                }
                else -> {}
            }
            userViewModel.updateProfileSettings(userProfile, false)
        }
    }
}
