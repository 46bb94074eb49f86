/*
 * For user changes only, it copies the first and last thumb values into the min and max states,
 * then reports both.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import com.google.android.material.slider.RangeSlider as Slider

internal class SliderChangeListener(
    private val slider: Slider,
    private val onRangeChanged: (Float, Float) -> Unit,
    private val minState: MutableState<Float>,
    private val maxState: MutableState<Float>,
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            // If the slider holds no values, the bounds of the slider this listener was built with
            // are used instead.
            minState.value = slider.values.firstOrNull() ?: this.slider.valueFrom
            maxState.value = slider.values.lastOrNull() ?: this.slider.valueTo
            onRangeChanged(minState.value, maxState.value)
        }
    }
}
