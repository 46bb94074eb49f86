/*
 * Draws a line as a plain rectangle; ProgressBar builds the same shape with an Int height.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A straight line of [color], [width] long and [thickness] thick. */
@Composable
fun HorizontalLine(modifier: Modifier = Modifier, color: Color, width: Dp, thickness: Dp) {
    // The Box has no content; its background alone fills the width-by-thickness area.
    Box(modifier.width(width).height(thickness).background(color))
}
