package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavBackStackEntry

/**
 * No enter animation when arriving from one of the four connections list tabs;
 * null for all other routes.
 */
@OptIn(ExperimentalAnimationApi::class)
class ConnectionsListRoute : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * EnterTransition.None switches tabs with no animation. Returning null instead would defer to
     * the transition set higher up.
     */
    override fun invoke(contentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        when (contentScope.initialState.destination.route) {
            "ConnectionsView",
            "LikesView",
            "DatesView",
            "ConversationsView",
            ->
                EnterTransition.None

            else -> null
        }

    /**
     * Stateless, so one instance is shared.
     */
    companion object {
        val instance = ConnectionsListRoute()
    }
}
