package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import ui.connections.ConnectionSelectView
import ui.connections.NavActions
import g4.NavBackStackEntry
import g4.NavHostController
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import t.NavAnimatedScope

/**
 * Destination content for the profile route: the nav host calls it with the animated scope and
 * back stack entry, and it renders ConnectionSelectView with the injected view models and
 * navigation actions.
 */
class ProfileRoute(
    private val navigationState: NavHostController,
    private val loggedInUserViewModel: LoggedInUserViewModel,
    private val analyticsViewModel: AnalyticsViewModel,
    private val answersViewModel: AnswersViewModel,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val audioRecorderViewModel: AudioRecorderViewModel,
    private val connectionsViewModel: ConnectionsViewModel,
    private val onboardingViewModel: OnboardingViewModel,
    private val staticDataViewModel: StaticDataViewModel,
    private val userViewModel: UserViewModel,
    private val appContext: NavActions,
) : @Composable NavAnimatedScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: NavAnimatedScope,
        p2: NavBackStackEntry,
    ) {
        // Arguments come from the controller's current back stack entry, not from p2. They are
        // null when there is no current entry.
        val navArguments = navigationState.currentBackStackEntry?.arguments
        // remember keeps the first value read, so later argument changes are not picked up while
        // this stays composed. A missing key becomes an empty string.
        val title = remember { mutableStateOf(navArguments?.getString("Title") ?: "") }
        val profileUuid =
            remember { mutableStateOf(navArguments?.getString("ProfileUUID") ?: "") }
        val profile = loggedInUserViewModel.userProfile
        // Without a logged-in profile this destination draws nothing.
        if (profile != null) {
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
                openEditProfileScreen = appContext.openEditProfile,
                openProfileSetup = appContext.openProfileSetup,
                onCardSelected = appContext.openConnections,
            )
        }
    }
}
