/*
 * Renders the initial setup pager after setting the activity window's soft input mode. Its dismiss
 * action is a ConnectionsSetup, which refreshes the logged-in user's data and opens
 * ConnectionsView.
 */
package app.nav2

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import onboarding.InitialSetupPagerView

/**
 * pageCount and pagerIndex carried the compiled caller's change bits only; plain Compose has no
 * use for them.
 */
@Composable
fun MainScreenComposable(
    activity: Activity,
    analytics: AnalyticsViewModel,
    loggedInUser: LoggedInUserViewModel,
    onboarding: OnboardingViewModel,
    notification: NotificationViewModel,
    pageCount: Int,
    pagerIndex: Int,
    navController: NavController,
    user: UserViewModel,
    connections: ConnectionsViewModel,
    isSetupComplete: Boolean,
    messenger: MessengerViewModel,
) {
        // The mode is applied to the window each time this composable runs, before the pager is
        // emitted.
        activity.window.setSoftInputMode(48)
        // A new ConnectionsSetup is built on each run, capturing the current view models, the
        // controller and the setup flag.
        InitialSetupPagerView(analyticsViewModel = analytics, loggedInUserViewModel = loggedInUser, onboardingViewModel = onboarding, notificationViewModel = notification, dismissAction = ConnectionsSetup(loggedInUser, navController, user, connections, isSetupComplete, analytics, messenger))
}
