/*
 * Sets scrolling to true at once, then launches ScrollAnimation in scope, which clears the flag
 * after the animated scroll ends.
 */
package app.topbar

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun DualScrollEffect(
    scope: CoroutineScope,
    scrolling: MutableState<Boolean>,
    direction: PaneSide,
    scrollState: ScrollState,
    offset: Float
) {
    scrolling.value = true
    scope.launch {
        ScrollAnimation(direction, scrollState, offset, scrolling)
    }
}
