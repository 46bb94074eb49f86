package app.navigation4

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * No enter animation for the main tab routes.
 */
internal fun AnimatedContentTransitionScope<NavBackStackEntry>.mainTabRoutePredicate() =
  initialState.destination.route.takeIf {route ->
    route in listOf("ConnectionsView", "ConversationsView", "SettingsView", "DatesView")
  }?.let { EnterTransition.None }
