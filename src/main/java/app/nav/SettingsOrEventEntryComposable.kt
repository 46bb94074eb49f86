/*
 * Chooses an enter animation from the route being left. SettingsView and EventEntry give a 400 ms
 * slide toward the start, and any other origin gives null. The shared instance fits anywhere an
 * enter-transition lambda is expected.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides in towards the start when arriving from the settings screen or the event entry.
 */
@OptIn(ExperimentalAnimationApi::class)
class SettingsOrEventEntryComposable :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Both route names must match exactly. initialState is where the navigation started, not where
     * it ends.
     */
    override fun invoke(contentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        when (contentScope.initialState.destination.route) {
            "SettingsView",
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
         * There is one instance, and the class has no fields.
         */
        val instance = SettingsOrEventEntryComposable()
    }
}
