package app.icons

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size

/** The small play mark beside a title whose text counts elapsed time, [size] dp square. */
@Composable
fun PlayPauseIcon(color: Color, size: Int, modifier: Modifier) {
    Icon(Icons.Filled.PlayArrow, contentDescription = null, modifier = modifier.size(size.dp), tint = color)
}
