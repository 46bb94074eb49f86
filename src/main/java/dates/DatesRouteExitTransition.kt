package dates

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * No exit animation when leaving for one of the other four tabs, so tabs switch instantly. Null for all
 * other routes defers to the host default.
 */
object DatesRouteExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        when (scope.targetState.destination.route) {
            "ConnectionsView",
            "LikesView",
            "ConversationsView",
            "SettingsView",
            ->
                ExitTransition.None
            else -> null
        }
}
