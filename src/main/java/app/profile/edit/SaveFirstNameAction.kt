/*
 * Opens the text editing route for the first name, passing the firstName string, the profile's
 * current first name, the value, the name's visibility setting and the FIRST_NAME tag.
 */
package app.profile.edit

import app.models.ProfileField
import app.profile.navigation.ProfileNavigator
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfileVisibility

internal class SaveFirstNameAction(
    private val callbacks: ProfileNavigator?,
    private val firstName: String,
    private val profile: UserProfile,
    private val value: String,
    private val visibility: UserProfileVisibility,
) : () -> Unit {
    override fun invoke() {
        callbacks?.textRoute?.invoke(
            firstName,
            profile.firstName,
            value,
            visibility.firstName,
            ProfileField.FIRST_NAME
        )
    }
}
