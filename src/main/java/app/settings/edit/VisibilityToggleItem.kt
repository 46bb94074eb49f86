/*
 * Lazy list item that shows a ConnectionStatusRow inside an untitled card, followed by a
 * visibility toggle. Both parts share the expanded and visibility states, so a change made through
 * one is seen by the other.
 */
package app.settings.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.topbar.TitleCard
import io.pellario.tbc.model.Visibility

class VisibilityToggleItem(
    val expandedState: MutableState<Boolean>,
    val visibilityState: MutableState<Visibility>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        TitleCard(
            title = "",
            content = { ConnectionStatusRow(expandedState, visibilityState)() }
        )
        // Reading the value here makes this item recompose, and so redraw the toggle, whenever the
        // visibility changes.
        val visibility = visibilityState.value
        drawVisibilityToggle(
            visibility = visibility,
            onChange = remember(expandedState, visibilityState) {
                VisibilityUpdater(expandedState, visibilityState as MutableState<Visibility?>)
            }
        )
    }
}
