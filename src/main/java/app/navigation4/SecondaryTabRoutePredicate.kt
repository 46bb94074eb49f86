package app.navigation4

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * No exit animation for the main tab routes.
 */
internal fun AnimatedContentTransitionScope<NavBackStackEntry>.secondaryTabRoutePredicate() =
  targetState.destination.route.takeIf { route ->
    route in listOf("ConnectionsView", "ConversationsView", "SettingsView", "DatesView")
  }?.let { ExitTransition.None }
