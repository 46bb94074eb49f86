package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A progress bar: a line of [color], [width] long and [height] dp thick. */
@Composable
fun ProgressBar(color: Color, width: Dp, height: Int) {
    Box(Modifier.width(width).height(height.dp).background(color))
}
