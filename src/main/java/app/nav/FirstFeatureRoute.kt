package app.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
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
fun FirstFeatureRoute(
  contentScope: AnimatedVisibilityScope,
  entry: NavBackStackEntry,
  entryHolder: NavHostController,
  analytics: AnalyticsViewModel,
  loggedInUser: LoggedInUserViewModel,
  tokens: TokensViewModel,
  sessionState: SettingsNavActions,
) {
  // This reads the controller's current entry, not entry. A missing bundle or key falls back to
  // UNLIMITED_DATES.
  val arguments = entryHolder.currentBackStackEntry?.arguments
  // remember has no keys, so the feature is fixed for this composition. Later argument changes are
  // not picked up.
  val feature by remember {
    mutableStateOf(
      arguments?.getParcelable<PaywallFeature>("FirstFeature") ?: PaywallFeature.UNLIMITED_DATES
    )
  }
  SubscriptionView(
    feature = feature,
    analytics = analytics,
    loggedInUser = loggedInUser,
    tokens = tokens,
    sessionState.referralNavigation
  )
}
