/*
 * Shows the Instagram login view. It sets the activity window to resize for the soft keyboard and
 * captures the current profile's uuid. It passes the uuid to InstagramLoginView with the analytics
 * and user view models, and uses editProfileRoute as the dismiss action.
 */
package app.profile.nav

import android.app.Activity
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.settings.edit.InstagramLoginView
import app.profile.navigation.ProfileNavigator
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

@Composable
fun InstagramLoginComposable(
    activity: Activity,
    analyticsViewModel: AnalyticsViewModel,
    loggedInUserViewModel: LoggedInUserViewModel,
    profileNavActions: ProfileNavigator
) {
        // Called on each composition. ADJUST_RESIZE makes the window shrink when the keyboard
        // opens, so the login content can stay in view.
        activity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // The uuid is captured once and is empty when no profile is loaded.
        val text = remember {
            mutableStateOf(loggedInUserViewModel.getUserProfile()?.uuid ?: "")
        }
        InstagramLoginView(
            profileUUID = text.value,
            analyticsViewModel = analyticsViewModel,
            loggedInUserViewModel = loggedInUserViewModel,
            dismissAction = profileNavActions.editProfileRoute,
        )
}
