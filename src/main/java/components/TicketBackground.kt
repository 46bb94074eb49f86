package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The body of a ticket: a rounded box of [color], [width] by [height]; the notches are drawn over it. */
@Composable
fun TicketBackground(modifier: Modifier, color: Color, width: Dp, height: Dp) {
    Box(modifier.size(width, height).background(color, RoundedCornerShape(16.dp)))
}
