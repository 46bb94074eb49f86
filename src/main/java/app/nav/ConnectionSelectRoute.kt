/*
 * Chooses an enter animation from the route of the entry being left. The four listed routes give a
 * tween slide toward the start lasting 400 ms, and every other route yields null, which leaves the
 * choice to whatever fallback the caller applies.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides in towards the start when arriving from the connection select, settings,
 * connections screen or the event entry.
 */
@OptIn(ExperimentalAnimationApi::class)
class ConnectionSelectRoute :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * In a left-to-right layout, Start means the content comes in from the right edge and moves
     * left. A route with extra text, such as argument placeholders, matches no case.
     */
    override fun invoke(contentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        when (contentScope.initialState.destination.route) {
            "ConnectionSelectView",
            "SettingsView",
            "ConnectionsView",
            "EventEntry",
            ->
                contentScope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(400),
                )

            else -> null
        }

    companion object {
        /**
         * There is one shared, stateless instance, passed in place of a lambda.
         */
        val instance = ConnectionSelectRoute()
    }
}
