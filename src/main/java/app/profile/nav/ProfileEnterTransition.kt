/*
 * Enter animation that reads the initial state's route: from "EditProfileView" the incoming
 * content slides toward the left over 400 ms; for any other previous route it returns null and the
 * navigation host's default is used.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ProfileEnterTransition : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return if (scope.initialState.destination.route == "EditProfileView") {
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
        } else {
            null
        }
    }
}
