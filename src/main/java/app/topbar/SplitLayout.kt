/*
 * Holds the state that SplitPaneContent needs and hosts it: a coroutine scope, a horizontal scroll
 * position and a flag for whether the user may scroll. The state is remembered across
 * recompositions, and the box passes the available size down to the panes.
 */
package app.topbar

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun SplitLayout(
    side: PaneSide = PaneSide.LEFT,
    leftContent: @Composable () -> Unit,
    rightContent: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Starts false, so the row cannot be scrolled by hand; only the side-switch animation sets it.
    val scrollEnabled = remember { mutableStateOf(false) }

    Surface(color = MaterialTheme.colors.background) {
        BoxWithConstraints {
            SplitPaneContent(
                side = side, scrollState = scrollState,
                scope = scope, scrollEnabled = scrollEnabled,
                leftContent = leftContent, rightContent = rightContent
            )
        }
    }
}
