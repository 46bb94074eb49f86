package app.settings.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.topbar.TitleCard
import io.pellario.tbc.model.Visibility

/**
 * List item showing the toggle card followed by a visibility picker, both driven by the same two
 * state holders.
 */
class VisibilityToggleItem(
    val expandedState: MutableState<Boolean>,
    val visibilityState: MutableState<Visibility>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        TitleCard(
            title = "",
            content = VisibilityToggleContent(expandedState, visibilityState)
        )
        // Read during this item's composition, so a visibility change recomposes the item and the
        // picker sees it.
        val visibility = visibilityState.value
        VisibilityPicker(
            visibility = visibility,
            onVisibilityChange = remember(expandedState, visibilityState) {
                VisibilityChangeHandler(expandedState, visibilityState)
            }
        )
    }
}
