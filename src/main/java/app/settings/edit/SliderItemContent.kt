/*
 * Lazy list item that shows a range slider inside an untitled TitleCard, passing every constructor
 * value unchanged to RangeSliderContent.
 */
package app.settings.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.topbar.TitleCard

class SliderItemContent(
    val startValue: Float,
    val endValue: Float,
    val stepSize: Float,
    val currentValue: Float,
    val valueState: MutableState<Float>,
    val sizeState: MutableState<Float>,
    val labelFormatter: ((Float) -> String)?,
    val onValueChange: (Float, Float) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A new RangeSliderContent is built and invoked each time the card content composes; the
        // slider's current position lives in valueState and sizeState.
        TitleCard(
            title = "",
            content = { RangeSliderContent(
                startValue, endValue, stepSize, currentValue,
                valueState, sizeState, labelFormatter, onValueChange
            )() }
        )
    }
}
