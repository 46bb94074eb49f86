package app.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.paywall.TokensView
import app.profile.setup.SettingsNavActions
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel

/**
 * Content of the tokens route.
 */
@Composable
fun RouteSecondaryScreen(
  contentScope: AnimatedVisibilityScope,
  entry: NavBackStackEntry,
  sessionState: SettingsNavActions,
  analytics: AnalyticsViewModel,
  loggedInUser: LoggedInUserViewModel,
  tokens: TokensViewModel,
) {
  // Unlike the preferences route, no profile check is made here. TokensView takes the referral
  // navigation actions.
  TokensView(
    analytics = analytics,
    loggedInUser = loggedInUser,
    tokens = tokens,
    it = sessionState.referralNavigation
  )
}
