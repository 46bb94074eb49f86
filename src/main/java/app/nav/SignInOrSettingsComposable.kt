/*
 * Picks an exit animation from the route being opened, with a different slide direction per target
 * and null for any route other than the two matched.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Exit transitions when leaving for the settings screen (towards the end)
 * or the sign-in screen (towards the right).
 */
@OptIn(ExperimentalAnimationApi::class)
class SignInOrSettingsComposable : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * End follows layout direction, while Right is fixed. In a left-to-right layout both cases
     * slide content right. In right-to-left, the settings exit goes left but the sign-in exit
     * still goes right. Both cases run 400 ms.
     */
    override fun invoke(targetEntryScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        when (targetEntryScope.targetState.destination.route) {
            "SettingsView" ->
                targetEntryScope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(400))

            "SignInView" ->
                targetEntryScope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(400))

            else -> null
        }

    companion object {
        /**
         * One stateless instance is shared by callers.
         */
        val instance = SignInOrSettingsComposable()
    }
}
