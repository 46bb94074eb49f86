/*
 * Registers a route as an animated composable destination and records its transitions. The
 * destination is bound to the AnimatedComposeNavigator taken from the graph's provider. It is
 * given its route, arguments and deep links before being added to the graph last. Each non-null
 * transition lambda is stored under the route in its matching map.
 */
package navigation.animation

import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import t.f0_2
import androidx.compose.runtime.Composable
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    enterTransition: (f0_2.() -> EnterTransition)? = null,
    exitTransition: (f0_2.() -> ExitTransition)? = null,
    popEnterTransition: (f0_2.() -> EnterTransition)? = enterTransition,
    popExitTransition: (f0_2.() -> ExitTransition)? = exitTransition,
    content: @Composable f0_2.(NavBackStackEntry) -> Unit
) {
    val navigator = provider.getNavigator(AnimatedComposeNavigator::class.java)
    val destination = AnimatedComposeNavigator.Destination(navigator, content)
        .apply {
            this.route = route
            arguments.forEach { (argumentName, argument) ->
                addArgument(argumentName, argument)
            }
            deepLinks.forEach { deepLink ->
                addDeepLink(deepLink)
            }
        }
    enterTransition?.let {
        enterTransitions[route] = it
    }
    exitTransition?.let {
        exitTransitions[route] = it
    }
    // Pop transitions default to the enter and exit lambdas, so passing only enterTransition also
    // registers it for pop enter; an explicit null leaves that map untouched.
    popEnterTransition?.let {
        popEnterTransitions[route] = it
    }
    popExitTransition?.let {
        popExitTransitions[route] = it
    }
    addDestination(destination)
}
