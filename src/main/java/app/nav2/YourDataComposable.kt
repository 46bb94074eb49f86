package app.nav2

import androidx.compose.runtime.Composable
import app.account.AccountNavigation
import app.account.AccountScreen
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

/**
 * Content of the "your data" route: the data access and correction requests of AccountScreen.
 */
@Composable
fun YourDataComposable(
    loggedInUserViewModel: LoggedInUserViewModel,
    analyticsViewModel: AnalyticsViewModel,
    accountNavActions: AccountNavigation
) {
    AccountScreen(loggedInUserViewModel.getUserProfile(), analyticsViewModel, accountNavActions)
}
