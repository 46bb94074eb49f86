/*
 * Suspends for 150 milliseconds, then runs the given callback once.
 */
package signin

import kotlinx.coroutines.delay

suspend fun delayedInvoke(onDelayed: () -> Unit) {
    delay(150L)
    onDelayed()
}
