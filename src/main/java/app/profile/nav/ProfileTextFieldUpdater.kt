/*
 * Writes an edited text value and an optional visibility into the logged-in user's profile for the
 * field held in fieldNameState, then sends the profile back through the view model.
 */
package app.profile.nav

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.models.ProfileField

class ProfileTextFieldUpdater(
    private val viewModel: LoggedInUserViewModel,
    private val fieldNameState: MutableState<ProfileField>
) : (String?, Visibility?) -> Unit {
    override fun invoke(text: String?, selectedVisibility: Visibility?) {
        // With no profile loaded, nothing is written or sent.
        viewModel.getUserProfile()?.let { profile ->
            val field = fieldNameState.value
            val visibility = profile.visibility
            // Ordinal 1 edits the base profile name; 2, 3 and 5 edit extended profile fields
            when (field.ordinal) {
                1 -> {
                    // The first name is only replaced by non-empty text, whereas the extended
                    // fields below take text as given, so null or empty text clears them.
                    text?.takeIf { it.isNotEmpty() }?.let { profile.firstName = it }
                    selectedVisibility?.let { visibility.firstName = it }
                    // The name goes through updateBaseProfile; the extended fields use
                    // updateProfileSettings.
                    viewModel.updateBaseProfile(profile)
                    return
                }
                2 -> {
                    val ext = profile.extendedProfile
                    ext.hometown = text
                    selectedVisibility?.let { visibility.hometown = it }
                    viewModel.updateProfileSettings(profile, false)
                    return
                }
                3 -> {
                    val ext = profile.extendedProfile
                    ext.jobTitle = text
                    selectedVisibility?.let { visibility.jobTitle = it }
                    viewModel.updateProfileSettings(profile, false)
                    return
                }
                5 -> {
                    val ext = profile.extendedProfile
                    ext.workplace = text
                    selectedVisibility?.let { visibility.workplace = it }
                    viewModel.updateProfileSettings(profile, false)
                    return
                }
                else -> return
            }
        }
    }
}
