/*
 * Draw callback that paints one light-gray line down the left edge of the drawing area, styled by
 * the path effect it is given.
 */
package app.paywall

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawBackgroundCanvas(private val pathEffect: PathEffect) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // size is the current draw area, so the line runs the full height of whatever this draws
        // behind.
        scope.apply {
            // Vertical line along the left edge
            drawLine(
                color = Color.LightGray,
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                pathEffect = pathEffect
            )
        }
    }
}
