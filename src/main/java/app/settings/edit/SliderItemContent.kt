package app.settings.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.topbar.TitleCard

/**
 * Lazy-list item that puts a range slider in an untitled TitleCard. Every value and state is
 * handed to RangeSliderContent unchanged.
 */
class SliderItemContent(
    val startValue: Float,
    val endValue: Float,
    val stepSize: Float,
    val currentValue: Float,
    val valueState: MutableState<Float>,
    val sizeState: MutableState<Float>,
    val labelFormatter: (Float) -> String,
    val onValueChange: (Float, Float) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed since the last composition: skip this item.
        if ((changed and 0x51) == 16 && composer.skipping) {
            // skipToGroupEnd must run before the early return so the composer's group for this
            // item stays balanced.
            composer.skipToGroupEnd()
            return
        }
        TitleCard(
            title = "",
            content = RangeSliderContent(
                startValue, endValue, stepSize, currentValue,
                valueState, sizeState, labelFormatter, onValueChange
            )
        )
    }
}
