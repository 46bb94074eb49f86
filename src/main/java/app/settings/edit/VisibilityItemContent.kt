/*
 * Shows a visibility selector in a title card. Once a visibility is set, it also shows a toggle
 * whose handler stores the choice and reports it with the current answer index.
 */
package app.settings.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.topbar.TitleCard
import io.pellario.tbc.model.Visibility

@Composable
internal fun VisibilityItemContent(
    answerIndexState: MutableState<Int>,
    onVisibilityChange: (Int, Visibility) -> Unit,
    visibilityState: MutableState<Visibility?>,
    index: Int
) {
    TitleCard(title = "") {
        VisibilitySelector2(answerIndexState, onVisibilityChange, visibilityState as MutableState<Visibility>)
    }
    val currentVisibility = visibilityState.value
    // While the state is null, the toggle is left out entirely.
    if (currentVisibility != null) {
        // Remembered across recompositions, so the toggle keeps the same handler until one of its
        // inputs changes.
        val handler = remember(visibilityState, onVisibilityChange, answerIndexState) {
            VisibilitySelectionHandler(onVisibilityChange, visibilityState as MutableState<Visibility>, answerIndexState)
        }
        drawVisibilityToggle(currentVisibility, handler)
    }
}
