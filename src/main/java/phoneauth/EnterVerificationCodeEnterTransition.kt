package phoneauth

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides leftward over 400 ms only when arriving from EnterPhoneNumberView. Any other origin returns null and
 * gets the host default.
 */
object EnterVerificationCodeEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        if (scope.initialState.destination.route == "EnterPhoneNumberView") {
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
        } else {
            null
        }
}
