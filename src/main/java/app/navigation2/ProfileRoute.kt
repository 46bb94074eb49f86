/*
 * Reads a title and a profile identifier from the navigation arguments of the back stack entry
 * below the current one and keeps them in remembered state. It renders ConnectionSelectView only
 * when the logged-in user view model returns a profile. The view models are passed through
 * unchanged, and the three navigation callbacks come from connectionsNavActions.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import ui.connections.ConnectionSelectView
import ui.connections.NavActions as ConnectionsNavigation
import androidx.navigation.NavController
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import app.nav.navArguments

@Composable
fun ProfileRoute(
    navController: NavController,
    loggedInUserViewModel: LoggedInUserViewModel,
    analyticsViewModel: AnalyticsViewModel,
    answersViewModel: AnswersViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    audioRecorderViewModel: AudioRecorderViewModel,
    connectionsViewModel: ConnectionsViewModel,
    onboardingViewModel: OnboardingViewModel,
    staticDataViewModel: StaticDataViewModel,
    userViewModel: UserViewModel,
    connectionsNavActions: ConnectionsNavigation,
) {
        // Arguments come from the entry below this one (navArguments), not from this entry. They are
        // null when there is no entry below.
        val navArguments = navController.previousBackStackEntry?.navArguments()
        // remember has no keys, so both values are captured on first composition and kept across
        // recompositions. Later changes to the arguments are not picked up. A missing entry or a
        // missing key gives an empty string. For example, with no entry below, navArguments is
        // null and both title and profileUuid are "".
        val title = remember { mutableStateOf(navArguments?.getString("Title") ?: "") }
        val profileUuid =
            remember { mutableStateOf(navArguments?.getString("ProfileUUID") ?: "") }
        // getUserProfile is read on every composition. While it returns null, the route emits
        // nothing at all, not even a placeholder.
        val profile = loggedInUserViewModel.getUserProfile()
        if (profile != null) {
            // Selecting a card calls openConnections. The two profile actions are passed
            // separately for editing and for first-time setup.
            ConnectionSelectView(
                title = title.value,
                profileUuid = profileUuid.value,
                analyticsViewModel = analyticsViewModel,
                answersViewModel = answersViewModel,
                audioPlayerViewModel = audioPlayerViewModel,
                audioRecorderViewModel = audioRecorderViewModel,
                connectionsViewModel = connectionsViewModel,
                loggedInUserViewModel = loggedInUserViewModel,
                onboardingViewModel = onboardingViewModel,
                staticDataViewModel = staticDataViewModel,
                userViewModel = userViewModel,
                openEditProfileScreen = connectionsNavActions.openEditProfile,
                openProfileSetup = connectionsNavActions.openProfileSetup,
                onCardSelected = connectionsNavActions.openConnections,
            )
        }
}
