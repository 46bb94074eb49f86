package app.navigation.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * No enter animation when arriving from one of the other four tabs, so tabs switch instantly. Null for all
 * other routes defers to the host default.
 */
object ConversationEnterFromStart : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        when (scope.initialState.destination.route) {
            "ConnectionsView",
            "LikesView",
            "DatesView",
            "SettingsView",
            ->
                EnterTransition.None
            else -> null
        }
}
