/*
 * Opens the date editing route for the birth date field, passing the stored birth date and the
 * date eighteen years before today.
 */
package app.profile.edit

import app.models.ProfileField
import app.profile.navigation.ProfileNavigator
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfileVisibility
import java.time.LocalDate

internal class SaveBirthDateAction(
    private val callbacks: ProfileNavigator?,
    private val birthDate: String,
    private val profile: UserProfile,
    private val value: String,
    private val visibility: UserProfileVisibility,
) : () -> Unit {
    override fun invoke() {
        // Nothing happens when no navigator or date route is set.
        callbacks?.dateRoute?.invoke(
            birthDate,
            profile.birthDate.toLocalDate(),
            LocalDate.now().minusYears(18),
            value,
            visibility.birthDate,
            ProfileField.BIRTHDATE
        )
    }
}
