/*
 * Saves an edited date to the logged-in user's profile, picking the target field from a shared
 * MutableState at call time. BIRTHDATE is written through updateBaseProfile; any other field, or
 * no loaded profile, leaves everything unchanged.
 */
package app.profile.nav

import androidx.compose.runtime.MutableState
import app.models.ProfileField
import app.utils.DateUtils
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import java.time.LocalDate

class ProfileDateChangeHandler(
    private val viewModel: LoggedInUserViewModel,
    private val fieldState: MutableState<ProfileField>
) : (LocalDate, Visibility?) -> Unit {
    override fun invoke(editedDate: LocalDate, visibility: Visibility?) {
        viewModel.getUserProfile()?.let { userProfile ->
            when (fieldState.value) {
                ProfileField.BIRTHDATE -> {
                    // The date becomes the start of that day in DateUtils.utcZone with the zone
                    // dropped, so the stored time is always 00:00.
                    userProfile.birthDate = editedDate.atStartOfDay(DateUtils.utcZone).toLocalDateTime()
                    viewModel.updateBaseProfile(userProfile)
                }

                else -> {
                    // Unsupported action
                }
            }
        }
    }
}
