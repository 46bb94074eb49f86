/*
 * Given a Context, it builds a two-thumb Material RangeSlider with the given start, end and
 * bounds, whole-number steps, black track and thumbs, and no ticks. It then attaches a
 * SliderChangeListener that feeds user changes into the min and max states and the callback. Each
 * call creates a new slider, and these states are shared with the listener rather than read here.
 */
package app.settings.edit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.compose.runtime.MutableState
import com.google.android.material.slider.RangeSlider as Slider

internal class SliderFactory(
    private val initialStart: Float,
    private val initialEnd: Float,
    private val min: Float,
    private val max: Float,
    private val labelFormatter: ((Float) -> String)?,
    private val onRangeChanged: (Float, Float) -> Unit,
    private val minState: MutableState<Float>,
    private val maxState: MutableState<Float>,
) : Function1<Context, Slider> {
    override fun invoke(context: Context): Slider {
        // 1. Create
        val slider = Slider(context)
        // 2. Configure
        with(slider) {
            values = listOf(initialStart, initialEnd)
            valueFrom = min
            valueTo = max
            // With a step of 1, Material's slider expects the range and both values to fall on
            // whole steps from min, e.g. min 18, max 60, start 25.
            stepSize = 1f
            trackInactiveTintList = ColorStateList.valueOf(Color.BLACK)
            thumbTintList = ColorStateList.valueOf(Color.BLACK)
            setTickVisible(false)
            // When no formatter is given, the slider keeps its default label text.
            this@SliderFactory.labelFormatter?.let { setLabelFormatter(LambdaLabelFormatter(it)) }
            // 3. Add change listener
            addOnChangeListener(
                SliderChangeListener(
                    slider = slider,
                    onRangeChanged = onRangeChanged,
                    minState = minState,
                    maxState = maxState,
                )
            )
        }
        // 4. Return the configured instance
        return slider
    }
}
