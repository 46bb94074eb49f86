/*
 * Opens the range editor for the age preference, passing the stored low and high ages as the
 * current values and 18 and 80 as the outer bounds.
 */
package app.profile.editor

import app.models.RangeFilter
import io.pellario.tbc.model.UserProfilePreferences

class EditAgeRangeAction(
    private val navigator: EditProfileNavigator?,
    private val fieldTitle: String,
    private val preferences: UserProfilePreferences
) : () -> Unit {
    override fun invoke() {
        navigator?.editRangeAction?.invoke(
            fieldTitle,
            preferences.ageRangeLow.toFloat(),
            preferences.ageRangeHigh.toFloat(),
            18f, 80f, RangeFilter.AGE_RANGE
        )
    }
}
