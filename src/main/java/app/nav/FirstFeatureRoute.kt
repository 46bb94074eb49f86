package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.paywall.PaywallFeature
import app.paywall.SubscriptionView
import app.profile.setup.SettingsNavActions
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel

/**
 * Content of the subscription route.
 *
 * The highlighted [PaywallFeature] is read once from the "FirstFeature" argument of the
 * current back stack entry and falls back to [PaywallFeature.UNLIMITED_DATES].
 */
@Composable
fun SubscriptionRoute(
  navController: NavHostController,
  analyticsViewModel: AnalyticsViewModel,
  loggedInUserViewModel: LoggedInUserViewModel,
  tokensViewModel: TokensViewModel,
  accountNavActions: SettingsNavActions,
) {
  // This reads the entry below this one (navArguments), not entry. A missing bundle or key falls back to
  // UNLIMITED_DATES.
  val arguments = navController.previousBackStackEntry?.navArguments()
  // remember has no keys, so the feature is fixed for this composition. Later argument changes are
  // not picked up.
  val feature by remember {
    mutableStateOf(
      arguments?.getParcelable<PaywallFeature>("FirstFeature") ?: PaywallFeature.UNLIMITED_DATES
    )
  }
  SubscriptionView(
    perk = feature,
    analyticsViewModel = analyticsViewModel,
    loggedInUserViewModel = loggedInUserViewModel,
    tokensViewModel = tokensViewModel,
    accountNavActions.referralNavigation
  )
}
