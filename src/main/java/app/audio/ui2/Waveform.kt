/*
 * Two composables that draw volume samples as rows of vertically centred, rounded bars. The first
 * fits as many bars as a given width holds, uses tighter spacing for narrower widths, and scales
 * each bar to the box's measured height. The second draws every sample at a fixed 58 dp scale in a
 * chosen color.
 */
package app.audio.ui2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import ui.shapes.Bar
import ui.theme.ThemeColors

@Composable
fun Waveform(volumeSamples: List<Float>, width: Float) {
    BoxWithConstraints {
        // The available height in dp, used below as the scale for bar height.
        val h = with(LocalDensity.current) { constraints.maxHeight.toDp().value }
        val barDisplayWidth = 1.5f
        var gapsBetweenSamples = 2.5f
        // Narrower panels get thinner bars: under 160 dp the width is 1.9, under 150 it is 1.4,
        // under 130 it is 1.2, and under 120 it is 1. For example, a width of 140 ends at 1.4.
        if(width < 160) gapsBetweenSamples = 1.9f
        if(width < 150) gapsBetweenSamples = 1.4f
        if(width < 130) gapsBetweenSamples = 1.2f
        if(width < 120) gapsBetweenSamples = 1f
        // Each sample takes a bar of gapsBetweenSamples dp plus a 1.5 dp spacer. At 140 wide this
        // gives ceil(140 / 2.9) = 49 bars, and at 200 wide it gives 200 / 4 = 50.
        val samplesInThePanel = ceil(width / (gapsBetweenSamples + barDisplayWidth)).toInt()
        // Only the last samplesInThePanel entries are kept, so the list must hold at least that
        // many.
        val samples = volumeSamples.subList(volumeSamples.size - samplesInThePanel, volumeSamples.size)
        Row(Modifier.width(width.dp).fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
            samples.forEach { sample ->
                var barHeight = sample * h * 0.95f
                val minHeight = 5f
                // A sample of 0.5 in a 70 dp box gives 33.25 dp, and any height under 5 dp is
                // raised to 5.
                if(barHeight < minHeight) barHeight = minHeight
                Bar(
                    Modifier.padding(vertical = minHeight.dp),
                    ThemeColors.resolveColor(40),
                    gapsBetweenSamples.dp,
                    barHeight.dp,
                    RoundedCornerShape((gapsBetweenSamples / 2).dp)
                )
                Spacer(Modifier.width(barDisplayWidth.dp))
            }
        }
    }
}

/**
 * Draws each of [samples] (0 to 1) as one bar in [color], at the spacing of the panel above; a
 * bar is never shorter than 5 dp, so silent samples draw a flat baseline.
 */
@Composable
fun Waveform(samples: List<Float>, color: Color = ThemeColors.resolveColor(40)) {
    val maxHeight = 58f
    Row(Modifier.height(maxHeight.dp), verticalAlignment = Alignment.CenterVertically) {
        samples.forEach { sample ->
            val barHeight = maxOf(sample * maxHeight * 0.95f, 5f)
            Bar(color = color, width = 2.5.dp, height = barHeight.dp, shape = RoundedCornerShape(1.25.dp))
            Spacer(Modifier.width(1.5.dp))
        }
    }
}
