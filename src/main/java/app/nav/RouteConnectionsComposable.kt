/*
 * Chooses an enter animation by the route of the entry being left. Arriving from ConnectionsView,
 * SelectDates2WayView or SettingsView gives a 400 ms slide toward the start. Every other origin
 * gives null, so the decision is left to the caller's fallback.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides in towards the start when arriving from the connections, two-way date selection
 * or settings screen.
 */
@OptIn(ExperimentalAnimationApi::class)
class RouteConnectionsComposable :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The previous route must equal one of the three strings exactly, and anything else falls to
     * else.
     */
    override fun invoke(contentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        when (contentScope.initialState.destination.route) {
            "ConnectionsView",
            "SelectDates2WayView",
            "SettingsView",
            ->
                contentScope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(400),
                )

            else -> null
        }

    companion object {
        /**
         * This is one reusable, stateless instance.
         */
        val instance = RouteConnectionsComposable()
    }
}
