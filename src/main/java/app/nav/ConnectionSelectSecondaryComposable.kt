/*
 * Chooses an exit animation for the screen being left, based on the route it is going to. The
 * three listed routes make it slide toward the end over 400 ms, and other routes yield null. The
 * shared instance can be passed as an exit-transition lambda.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides out towards the end when leaving for the connection select, settings
 * or connections screen.
 */
@OptIn(ExperimentalAnimationApi::class)
class ConnectionSelectSecondaryComposable :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * targetState is the entry being opened, so the destination decides the animation, not the
     * origin. End follows layout direction and moves content right in left-to-right layouts.
     */
    override fun invoke(targetEntryScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        when (targetEntryScope.targetState.destination.route) {
            "ConnectionSelectView",
            "SettingsView",
            "ConnectionsView",
            ->
                targetEntryScope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.End,
                    tween(400),
                )

            else -> null
        }

    companion object {
        /**
         * This is one stateless instance that is reused wherever this exit rule applies.
         */
        val instance = ConnectionSelectSecondaryComposable()
    }
}
