/*
 * Draws an empty Box of fixed size filled with a colour in the given shape, rectangular by
 * default.
 */
package ui.shapes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A filled bar of [color], [width] by [height], in [shape]. */
@Composable
fun Bar(modifier: Modifier = Modifier, color: Color, width: Dp, height: Dp, shape: Shape = RectangleShape) {
    // The caller's modifier wraps the fixed size and background, so any padding set there lands
    // outside the painted area.
    Box(modifier.size(width, height).background(color, shape))
}
