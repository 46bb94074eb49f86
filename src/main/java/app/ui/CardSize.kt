package app.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import layout.paneWidth

/** Side of a square date card: the screen's width less the 16dp the list keeps on each side. */
fun cardSize(density: Density): Dp = paneWidth(density) - 32.dp
