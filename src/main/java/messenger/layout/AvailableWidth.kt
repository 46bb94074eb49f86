package messenger.layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** The box's maximum width in dp. */
fun BoxWithConstraintsScope.availableWidth(density: Density): Dp = with(density) { constraints.maxWidth.toDp() }
