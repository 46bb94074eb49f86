package ui.layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** The widest a chat bubble may grow: three quarters of the box's maximum width. */
fun bubbleMaxWidth(scope: BoxWithConstraintsScope, density: Density): Dp =
    with(density) { scope.constraints.maxWidth.toDp() } * 0.75f
