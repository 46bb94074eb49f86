/*
 * Click handler for the height preference. When available, it opens the range editor with the
 * stored low and high heights as current values and 92 and 214 as the outer bounds; otherwise it
 * runs the disabled callback.
 */
package app.profile.editor

import app.models.RangeFilter
import io.pellario.tbc.model.UserProfilePreferences

class EditHeightRangeAction(
    private val isAvailable: Boolean,
    private val navigation: EditProfileNavigator?,
    private val prefsFieldName: String,
    private val preferences: UserProfilePreferences,
    private val onDisabled: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (isAvailable) {
            navigation?.editRangeAction?.invoke(
                prefsFieldName,
                preferences.heightRangeLow.toFloat(),
                preferences.heightRangeHigh.toFloat(),
                92f, 214f,
                RangeFilter.HEIGHT_RANGE
            )
        } else {
            onDisabled.invoke()
        }
    }

}
