/*
 * Supplies a transform that composites black at 30% alpha over a given color, darkening it.
 */
package ui.systembar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

object SystemBarsColors {
    private val scrimColor = Color(0f, 0f, 0f, 0.3f)
    val scrimTransform: (Color) -> Color = ScrimColorTransform

    private object ScrimColorTransform : (Color) -> Color {
        override fun invoke(color: Color): Color {
            return scrimColor.compositeOver(color)
        }
    }
}
