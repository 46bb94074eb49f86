/*
 * Suspends for 150 milliseconds, then sets the given Boolean state to true.
 */
package signin

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayedSetTrue(visibleState: MutableState<Boolean>) {
    delay(150L)
    visibleState.value = true
}
