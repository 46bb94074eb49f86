/*
 * Shows the tokens screen, forwarding three view models and the referral navigation actions to
 * TokensView.
 */
package app.nav

import androidx.compose.runtime.Composable
import app.paywall.TokensView
import app.profile.setup.SettingsNavActions
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel

/**
 * Content of the tokens route.
 */
@Composable
fun TokensRoute(
  activityAccountNavigation: SettingsNavActions,
  analyticsViewModel: AnalyticsViewModel,
  loggedInUserViewModel: LoggedInUserViewModel,
  tokensViewModel: TokensViewModel,
) {
  // The referral navigation goes in through the parameter named tag, and the logged-in user view
  // model goes in as loggedInViewModel.
  TokensView(
    analyticsViewModel = analyticsViewModel,
    loggedInViewModel = loggedInUserViewModel,
    tokensViewModel = tokensViewModel,
    tag = activityAccountNavigation.referralNavigation
  )
}
