/*
 * Decides how the departing screen exits from the route of the screen being opened. For the
 * connection select, settings, connections and EventEntry routes, it slides toward the end with a
 * 400 ms tween. Any other destination gets null.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides out towards the end when leaving for the connection select, settings,
 * connections screen or the event entry.
 */
@OptIn(ExperimentalAnimationApi::class)
class ConnectionSelectSecondaryRoute :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The key is targetState, the entry being opened. EventEntry is the only case added beyond
     * ConnectionSelectSecondaryComposable, whose match list is otherwise the same. Route names
     * must match exactly.
     */
    override fun invoke(targetEntryScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        when (targetEntryScope.targetState.destination.route) {
            "ConnectionSelectView",
            "SettingsView",
            "ConnectionsView",
            "EventEntry",
            ->
                targetEntryScope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.End,
                    tween(400),
                )

            else -> null
        }

    companion object {
        /**
         * There is one shared instance, and the class has no fields.
         */
        val instance = ConnectionSelectSecondaryRoute()
    }
}
