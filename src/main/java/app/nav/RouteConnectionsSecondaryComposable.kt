/*
 * Chooses an exit animation by the route being opened. Leaving for ConnectionsView,
 * SelectDates2WayView or SettingsView slides the old content toward the end over 400 ms, and
 * otherwise the result is null.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides out towards the end when leaving for the connections, two-way date selection
 * or settings screen.
 */
@OptIn(ExperimentalAnimationApi::class)
class RouteConnectionsSecondaryComposable : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The destination of the navigation decides the animation here. It matches the same three
     * routes as RouteConnectionsComposable, but on the target side.
     */
    override fun invoke(targetEntryScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        when (targetEntryScope.targetState.destination.route) {
            "ConnectionsView",
            "SelectDates2WayView",
            "SettingsView",
            ->
                targetEntryScope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(400))

            else -> null
        }

    companion object {
        /**
         * The class is stateless, so a single instance is shared.
         */
        val instance = RouteConnectionsSecondaryComposable()
    }
}
