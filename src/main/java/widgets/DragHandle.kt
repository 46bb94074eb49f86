package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** The grip shown at the top of a bottom sheet: a [width] by [height] bar of [color]. */
@Composable
fun DragHandle(color: Color, width: Dp, height: Dp, shape: Shape) {
    Box(Modifier.size(width, height).background(color, shape))
}
