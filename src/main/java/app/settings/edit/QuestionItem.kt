/*
 * Draws one question entry in a lazy list: a card whose body comes from QuestionCardContent and,
 * when a visibility is set, a visibility selector followed by a colored spacer. Selector changes
 * go through VisibilityChangeHandler2, which updates visibilityState and then reports the item's
 * index with the new value to onIndexVisibilityChange.
 */
package app.settings.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.models.Options
import app.topbar.TitleCard
import ui.theme.ThemeColors.resolveColor as themeColor
import io.pellario.tbc.model.Visibility
import kotlin.jvm.internal.Lambda

class QuestionItem(
    val itemScope: Options,
    val indexState: MutableState<Int>,
    val onIndexVisibilityChange: (Int, Visibility?) -> Unit,
    val visibilityState: MutableState<Visibility?>,
    changed: Int,
) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // When the caller's changed flags, masked with 81, equal 16 and the composer allows
        // skipping, the body is skipped and the previous output stays in place.
        if (changed and 81 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TitleCard(
                title = "",
                content = composableLambda(
                    composer,
                    1760516863,
                    true,
                    QuestionCardContent(indexState, visibilityState, itemScope, onIndexVisibilityChange),
                ),
            )
            val visibility = visibilityState.value
            // A null visibility hides both the selector and the spacer, which leaves only the
            // card.
            if (visibility != null) {
                val onVisibilityChange = remember(visibilityState, onIndexVisibilityChange, indexState) {
                    VisibilityChangeHandler2(onIndexVisibilityChange, visibilityState, indexState)
                }
                VisibilitySelector(visibility, onVisibilityChange)
                Spacer(modifier = Modifier.height(56.dp).background(themeColor(35)))
            }
        }
    }
}
