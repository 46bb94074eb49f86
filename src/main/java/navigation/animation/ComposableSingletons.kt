/*
 * Holds one shared no-op content lambda, the default for new destinations.
 */
package navigation.animation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import t.f0_2

internal object ComposableSingletons {
    val emptyContent: (@Composable f0_2.(NavBackStackEntry) -> Unit) = { }
}
