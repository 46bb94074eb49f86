package app.nav2

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.messages.NavActions
import app.messages.render
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LocationViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.UpcomingEventsViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import app.nav.navArguments

/**
 * Content of the conversation route. The match name is the "Title" argument the opening screen
 * put on its own entry, which is the previous entry here; without it the thread shows no name.
 */
@Composable
fun ConversationRoute(
    activity: Activity,
    navController: NavController,
    loggedInUser: LoggedInUserViewModel,
    analyticsViewModel: AnalyticsViewModel,
    connectionsViewModel: ConnectionsViewModel,
    likesViewModel: LikesViewModel,
    locationViewModel: LocationViewModel,
    messengerViewModel: MessengerViewModel,
    onboardingViewModel: OnboardingViewModel,
    upcomingEventsViewModel: UpcomingEventsViewModel,
    userViewModel: UserViewModel,
    conversationNavActions: NavActions,
) {
    // The thread has a text field, so the window resizes above the soft keyboard.
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    val arguments = navController.previousBackStackEntry?.navArguments()
    val matchName = remember { mutableStateOf(arguments?.getString("Title")) }
    // Opened from a like (the only caller that hands a title): the conversation starts as a date
    // proposal to that profile.
    LaunchedEffect(Unit) { if (matchName.value != null) messengerViewModel.startDateProposal() }
    // Nothing is shown until a logged-in profile exists.
    loggedInUser.getUserProfile()?.let { profile ->
        render(
            loggedInUserProfile = profile,
            matchName = matchName.value,
            analyticsViewModel = analyticsViewModel,
            connectionsViewModel = connectionsViewModel,
            likesViewModel = likesViewModel,
            locationViewModel = locationViewModel,
            messengerViewModel = messengerViewModel,
            onboardingViewModel = onboardingViewModel,
            upcomingEventsViewModel = upcomingEventsViewModel,
            userViewModel = userViewModel,
            navActions = conversationNavActions,
        )
    }
}
