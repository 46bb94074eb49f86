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
    userViewModel: LoggedInUserViewModel,
    profile: UserProfile,
    navigator: EditProfileNavigator
) {
    TitledClickableRow(
        title = title,
        text = preferences.orientation.label(),
        useCheckbox = false,
        onClick = SelectOrientationAction(userViewModel, profile, navigator,title)
    )
    TitledClickableRow(
        title = summary,
        text = preferences.ageFrom.toString() + "" + preferences.ageTo,
        onClick = EditAgeRangeAction(navigator,summary,preferences),
    )
}
