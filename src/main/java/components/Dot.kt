package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A small filled dot of [color], [size] dp across. */
@Composable
fun Dot(color: Color, size: Int, modifier: Modifier = Modifier) {
    Circle(color, size.dp, modifier)
}
