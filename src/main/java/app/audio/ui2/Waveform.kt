package app.audio.ui2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import ui.shapes.Bar
import ui.theme.ThemeColors

@Composable
fun Waveform(volumeSamples: List<Float>, width: Float) {
    BoxWithConstraints {
        // The available width in dp, used below as the scale for bar height.
        val h = with(LocalDensity.current) { constraints.maxWidth.toDp().value }
        val barDisplayWidth = 1.5f
        var gapsBetweenSamples = 2.5f
        // Narrower panels use tighter spacing. The later, stricter checks override earlier ones,
        // so width 140 gives 1.4 and width 100 gives 1.
        if(width < 160) gapsBetweenSamples = 1.9f
        if(width < 150) gapsBetweenSamples = 1.4f
        if(width < 130) gapsBetweenSamples = 1.2f
        if(width < 120) gapsBetweenSamples = 1f
        // For example, width 200 keeps 2.5, so ceil(200 / 4.0) = 50.
        val samplesInThePanel = ceil(width / (gapsBetweenSamples + barDisplayWidth)).toInt()
        // volumeSamples must hold at least samplesInThePanel items, otherwise subList throws.
        val samples = volumeSamples.subList(volumeSamples.size - samplesInThePanel, volumeSamples.lastIndex)
        Row(Modifier.width(width.dp).fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
            samples.forEach { sample ->
                var barHeight = sample * h * 0.95f
                val minHeight = 5f
                // Bars never drop below 5 dp, even for zero or negative samples.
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
