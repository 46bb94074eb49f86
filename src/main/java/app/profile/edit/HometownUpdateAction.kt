/*
 * Opens the single-text edit route for the hometown, passing value, the current hometown, its
 * label, its visibility setting and the HOMETOWN field tag.
 */
package app.profile.edit

import app.models.ProfileField
import app.profile.navigation.ProfileNavigator
import io.pellario.tbc.model.UserProfileExtended
import io.pellario.tbc.model.UserProfileVisibility

class HometownUpdateAction(
    private val callbacks: ProfileNavigator?,
    private val value: String,
    private val profile: UserProfileExtended,
    private val label: String,
    private val visibility: UserProfileVisibility,
    ) : () -> Unit {

    override fun invoke() {
        // A null hometown is sent as an empty string.
        callbacks?.textRoute?.invoke(
            value,
            profile.hometown ?: "",
            label,
            visibility.hometown,
            ProfileField.HOMETOWN)
    }
}
