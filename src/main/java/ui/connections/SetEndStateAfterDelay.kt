/*
 * Suspends for startIndex milliseconds, then sets endState to END; zero applies it at once.
 */
package ui.connections

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun SetEndStateAfterDelay(
    startIndex : Int, endState: MutableState<ConnectionsVisibility>
) {
    delay(startIndex.toLong())
    endState.value = ConnectionsVisibility.END
}
