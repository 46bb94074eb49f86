/*
 * Navigator for animated composable destinations: navigate pushes each entry onto the navigator
 * state and then sets isAnimating false, while popBackStack pops to the given entry and sets it
 * true. Each Destination holds the composable content drawn for its back-stack entries, with f0_2
 * as the receiver.
 */
package navigation.animation

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import t.f0_2

@Navigator.Name("animatedComposable")
internal class AnimatedComposeNavigator : Navigator<AnimatedComposeNavigator.Destination>() {
    /**
     * Compose state, so any composable reading it recomposes when navigate or popBackStack changes
     * it.
     */
    val isAnimating = mutableStateOf(false)

    override fun createDestination() = Destination(this, ComposableSingletons.emptyContent)

    @SuppressLint("NewApi")
    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ) = entries.forEach { state.push(it) }.also { isAnimating.value = false }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
        isAnimating.value = true
    }

    class Destination(
        navigator: AnimatedComposeNavigator,
        val content: @Composable f0_2.(NavBackStackEntry) -> Unit
    ) : NavDestination(navigator)
}
