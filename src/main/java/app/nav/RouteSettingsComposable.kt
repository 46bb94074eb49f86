package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides in towards the start when arriving from the settings screen.
 */
@OptIn(ExperimentalAnimationApi::class)
class RouteSettingsComposable :
    (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Only arriving from SettingsView animates, sliding towards the start over 400 ms. Every other
     * origin returns null and falls back to the transition set higher up.
     */
    override fun invoke(contentScope: AnimatedContentScope<NavBackStackEntry>): EnterTransition? =
        when (contentScope.initialState.destination.route) {
            "SettingsView" ->
                contentScope.slideIntoContainer(
                    AnimatedContentScope.SlideDirection.Start,
                    tween(400),
                )

            else -> null
        }

    companion object {
        val instance = RouteSettingsComposable()
    }
}
