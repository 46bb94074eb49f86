package conversations

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides rightward over 400 ms only when heading to ConversationsView. Any other target returns null and
 * gets the host default.
 */
object ConversationExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        if (scope.targetState.destination.route == "ConversationsView") {
            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(400))
        } else {
            null
        }
}
