/*
 * Opens the multi-text edit route for schools, sending value, then each of the three school
 * entries with its own label, then the shared school visibility and the SCHOOL field tag.
 */
package app.profile.edit

import app.models.ProfileField
import app.profile.navigation.ProfileNavigator
import io.pellario.tbc.model.UserProfileExtended
import io.pellario.tbc.model.UserProfileVisibility

class SchoolUpdateAction(
    private val callbacks: ProfileNavigator?,
    private val value: String,
    private val profile: UserProfileExtended,
    private val firstLabel: String,
    private val secondLabel: String,
    private val thirdLabel: String,
    private val visibility: UserProfileVisibility,
    ) : () -> Unit {

    override fun invoke() {
        // Each missing school entry goes out as an empty string, so the route gets three strings.
        callbacks?.multiTextRoute?.invoke(
            value,
            profile.school1 ?: "",
            firstLabel,
            profile.school2 ?: "",
            secondLabel,
            profile.school3 ?: "",
            thirdLabel,
            visibility.school,
            ProfileField.SCHOOL)
    }
}
