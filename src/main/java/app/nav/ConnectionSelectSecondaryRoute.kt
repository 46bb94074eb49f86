package app.nav

import androidx.compose.animation.AnimatedContentScope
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
    (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * Uses the same four routes as ConnectionSelectRoute, so entering and leaving get matching 400
     * ms slides. Any other target returns null and defers to the transition set higher up.
     */
    override fun invoke(targetEntryScope: AnimatedContentScope<NavBackStackEntry>): ExitTransition? =
        when (targetEntryScope.targetState.destination.route) {
            "ConnectionSelectView",
            "SettingsView",
            "ConnectionsView",
            "EventEntry",
            ->
                targetEntryScope.slideOutOfContainer(
                    AnimatedContentScope.SlideDirection.End,
                    tween(400),
                )

            else -> null
        }

    /**
     * Stateless, so one instance is shared.
     */
    companion object {
        val instance = ConnectionSelectSecondaryRoute()
    }
}
