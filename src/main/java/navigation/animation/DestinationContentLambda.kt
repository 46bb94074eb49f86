/*
 * Wraps a back-stack entry and f0_2 value; invoking it casts the entry's destination to
 * AnimatedComposeNavigator.Destination, which throws otherwise, and runs its content.
 */
package navigation.animation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import t.f0_2

/**
 * Class to wrap content lambda.
 */
internal class DestinationContentLambda(
    private val entry: NavBackStackEntry,
    private val navController: f0_2
) {
    @Composable
    operator fun invoke() {
        (entry.destination as AnimatedComposeNavigator.Destination).content(
            navController,
            entry
        )
    }
}
