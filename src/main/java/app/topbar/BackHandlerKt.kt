/*
 * Registers a back-press callback with the dispatcher from LocalBackDispatcher while the
 * composable is in composition, and removes it on dispose or when the dispatcher changes. Reading
 * the local without a provider fails through NoDispatcherProvider.
 */
package app.topbar

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf

val LocalBackDispatcher =
    staticCompositionLocalOf<OnBackPressedDispatcher> { NoDispatcherProvider() }

@Composable
fun BackHandler(onBackPressed: () -> Unit) {
    // Lets the single remembered callback always call the newest lambda without re-registering.
    val currentOnBackPressed by rememberUpdatedState(onBackPressed)

    val backCallback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                currentOnBackPressed()
            }
        }
    }

    val dispatcher = LocalBackDispatcher.current

    DisposableEffect(dispatcher) {
        dispatcher.addCallback(backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}
