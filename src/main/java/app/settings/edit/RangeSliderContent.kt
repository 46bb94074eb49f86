/*
 * Embeds a native slider view in Compose, centered in a padded full-width row below an 8dp gap.
 * SliderFactory builds the view from the padding, spacing and item width values, the label
 * formatter, the change callback and the two float states. No update block is passed to
 * AndroidView, so this code pushes no later value changes into a view once it exists.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

class RangeSliderContent(
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val spacing: Float,
    val itemWidth: Float,
    val sliderValueState: MutableState<Float>,
    val rangeValueState: MutableState<Float>,
    val labelFormatter: ((Float) -> String)?,
    val onRangeValueChange: (Float, Float) -> Unit,
) {

    @Composable
    operator fun invoke() {
        run {
            Column {
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    val sliderModifier = Modifier.height(80.dp).fillMaxWidth()
                    // The native slider view is created once per set of inputs
                    val factory = remember(
                        horizontalPadding,
                        verticalPadding,
                        spacing,
                        itemWidth,
                        labelFormatter,
                        sliderValueState,
                        rangeValueState,
                        onRangeValueChange,
                    ) {
                        // SliderFactory takes the callback before the two states, which is not the
                        // order of the remember keys above. Both states are MutableState<Float>,
                        // so swapping them here would still compile.
                        SliderFactory(
                            horizontalPadding,
                            verticalPadding,
                            spacing,
                            itemWidth,
                            labelFormatter,
                            onRangeValueChange,
                            sliderValueState,
                            rangeValueState,
                        )
                    }
                    AndroidView(factory = factory, modifier = sliderModifier)
                }
            }
        }
    }
}
