package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavBackStackEntry

/**
 * No exit animation when leaving for one of the four connections list tabs;
 * null for all other routes.
 */
@OptIn(ExperimentalAnimationApi::class)
class ListRouteComposable : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * ExitTransition.None makes moving between the four tabs instant. Returning null for other
     * targets defers to the transition set higher up.
     */
    override fun invoke(targetEntryScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        when (targetEntryScope.targetState.destination.route) {
            "ConnectionsView",
            "LikesView",
            "DatesView",
            "ConversationsView",
            ->
                ExitTransition.None

            else -> null
        }

    /**
     * Stateless, so one instance is shared.
     */
    companion object {
        val instance = ListRouteComposable()
    }
}
