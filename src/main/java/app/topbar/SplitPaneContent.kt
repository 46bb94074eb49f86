/*
 * Places the two panes side by side in a horizontally scrolling row, each with the same width and
 * the full available height. A change of side animates the scroll to one end or the other. User
 * scrolling is turned on only while that animation runs.
 */
package app.topbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.paneWidth

@Composable
internal fun BoxWithConstraintsScope.SplitPaneContent(
    side: PaneSide,
    scrollState: ScrollState,
    scope: CoroutineScope,
    scrollEnabled: MutableState<Boolean>,
    leftContent: @Composable () -> Unit,
    rightContent: @Composable () -> Unit
) {
    val paneWidth = paneWidth(LocalDensity.current)
    // Constraints are already in pixels; this value is the scroll target used for the right pane.
    val maxWidthPx = with(LocalDensity.current) { constraints.maxWidth.toFloat() }
    // Converting the maximum height to dp lets both panes fill the height the box gives them.
    val paneHeight = with(LocalDensity.current) { constraints.maxHeight.toDp() }

    // Scroll the row so that the pane of the selected side is shown whenever the side changes.
    LaunchedEffect(side) {
        // The animation runs in the scope passed in from SplitLayout, so it is not tied to the
        // lifetime of this effect.
        scope.launch {
            scrollEnabled.value = true
            try {
                // LEFT scrolls to 0; RIGHT scrolls to the container's full width in pixels.
                scrollState.animateScrollTo(if (side == PaneSide.LEFT) 0 else maxWidthPx.toInt())
            } finally {
                // The finally block turns scrolling off again even when the animation ends early
                // or is cancelled.
                scrollEnabled.value = false
            }
        }
    }

    // Both panes sit side by side in a horizontally scrolling row; user scrolling follows scrollEnabled.
    Row(Modifier.horizontalScroll(scrollState, enabled = scrollEnabled.value)) {
        // LEFT Pane
        Column(Modifier.width(paneWidth).height(paneHeight)) {
            leftContent()
        }

        // RIGHT Pane
        Column(Modifier.width(paneWidth).height(paneHeight)) {
            rightContent()
        }
    }
}
