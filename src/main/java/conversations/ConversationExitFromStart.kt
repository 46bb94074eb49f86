package conversations

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * No exit animation when leaving for one of the other four tabs, so tabs switch instantly. Null for all
 * other routes defers to the host default.
 */
object ConversationExitFromStart : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        when (scope.targetState.destination.route) {
            "ConnectionsView",
            "LikesView",
            "DatesView",
            "SettingsView",
            ->
                ExitTransition.None
            else -> null
        }
}
