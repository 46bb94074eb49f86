/*
 * Composable that emits two clickable rows. The orientation row opens single-option selection and
 * the age row opens the range editor, both through the given navigator.
 */
package app.profile.editor

import androidx.compose.runtime.Composable
import app.ui.item.TitledClickableRow
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfilePreferences
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

@Composable
fun PreferencesContent(
    title: String,
    preferences: UserProfilePreferences,
    summary: String,
    userViewModel: LoggedInUserViewModel?,
    profile: UserProfile,
    navigator: EditProfileNavigator?
) {
    TitledClickableRow(
        title = title,
        subtitle = preferences.orientation.label(),
        onClick = SelectOrientationAction(userViewModel, profile, navigator,title)
    )
    // The subtitle reads like "25 - 35". The summary serves both as this row's title and as the
    // range editor's title.
    TitledClickableRow(
        title = summary,
        subtitle = preferences.ageRangeLow.toString() + " - " + preferences.ageRangeHigh,
        onClick = EditAgeRangeAction(navigator,summary,preferences),
    )
}
