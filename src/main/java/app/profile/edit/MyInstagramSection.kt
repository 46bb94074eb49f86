/*
 * Composable card with a single clickable Instagram row. The row's title and subtitle depend on
 * hasActiveInstagram, and a click runs ToggleDiscoverableAction with the profile and navigator.
 */
package app.profile.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.profile.navigation.ProfileNavigator
import app.topbar.TitleCard
import app.ui.item.TitledClickableRow
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile

@Composable
fun MyInstagramSection(
    loggedInUserProfile: UserProfile,
    navigator: ProfileNavigator?,
) {

    TitleCard(
        title = stringResource(R.string.MY_INSTAGRAM)
    ) {
        val title: String = if (loggedInUserProfile.hasActiveInstagram()) {
            stringResource(R.string.RECENT_INSTAGRAM_FEED)
        } else {
            stringResource(R.string.ADD_ACCOUNT)
        }

        // The subtitle is the Instagram userId as text only when hasActiveInstagram is true;
        // otherwise the row gets a null subtitle.
        val value: String? = if (loggedInUserProfile.hasActiveInstagram()) {
            loggedInUserProfile.instagram.userId.toString()
        } else null


        TitledClickableRow(
            title = title,
            subtitle = value,
            onClick = ToggleDiscoverableAction(
                loggedInUserProfile,
                navigator,
            )
        )
    }
}
