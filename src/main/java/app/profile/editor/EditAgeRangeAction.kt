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
            preferences.ageFrom.toFloat(),
            preferences.ageTo.toFloat(),
            18f, 80f, RangeFilter.AGE_RANGE
        )
    }
}
