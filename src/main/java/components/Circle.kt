/*
 * Draws a filled circle as a sized Box with a circular background; Dot passes its Int size here as
 * dp.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A filled circle of [color], [size] across. */
@Composable
fun Circle(color: Color, size: Dp, modifier: Modifier = Modifier) {
    // The background comes after size, so the circle fills the size-by-size square.
    Box(modifier.size(size).background(color, CircleShape))
}
