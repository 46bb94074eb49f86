package app.settings.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.models.Options
import app.topbar.TitleCard
import io.pellario.tbc.model.Visibility

/**
 * The item of SelectOptionList: the option rows in a card, then the visibility toggle while a
 * visibility is set (as VisibilityItemContent does for the height).
 */
fun OptionItemContent(
    options: Options,
    selectedIndexState: MutableState<Int>,
    onChange: (Int, Visibility?) -> Unit,
    visibilityState: MutableState<Visibility?>
): @Composable LazyItemScope.() -> Unit = {
    TitleCard(title = "") {
        VisibilityOptionsContent(options, selectedIndexState, onChange, visibilityState)
    }
    val currentVisibility = visibilityState.value
    if (currentVisibility != null) {
        val handler = remember(visibilityState, onChange, selectedIndexState) {
            VisibilitySelectionHandler(onChange, visibilityState as MutableState<Visibility>, selectedIndexState)
        }
        drawVisibilityToggle(currentVisibility, handler)
    }
}
