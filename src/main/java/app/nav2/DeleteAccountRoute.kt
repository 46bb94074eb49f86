/*
 * Shows the delete-account screen. The soft-input mode is set first; then DeleteAccountView gets
 * the account, analytics, connections, logged-in user and onboarding view models, with the account
 * navigation's back action as its way out.
 */
package app.nav2

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import app.account.AccountNavigation
import app.account.DeleteAccountView
import io.pellario.tbc.viewmodel.AccountViewModel
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel

/**
 * Content of the delete-account route; the window does not resize or pan for the soft keyboard.
 */
@Composable
fun DeleteAccountRoute(
    activity: Activity,
    accountViewModel: AccountViewModel,
    analyticsViewModel: AnalyticsViewModel,
    connectionsViewModel: ConnectionsViewModel,
    loggedInUserViewModel: LoggedInUserViewModel,
    onboardingViewModel: OnboardingViewModel,
    accountNavActions: AccountNavigation
) {
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    // Only back is taken from the account navigation actions, so the view is given no other route
    // to leave by.
    DeleteAccountView(
        accountViewModel,
        analyticsViewModel,
        connectionsViewModel,
        loggedInUserViewModel,
        onboardingViewModel,
        accountNavActions.back
    )
}
