/*
 * Draws a round, tappable button. The circle is kept square, the whole disc takes the click, and
 * the content sits centred in a box of fixed size.
 */
package app.ui.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A round button of [color] with [content] centred in a [contentSize] box. */
@Composable
fun CircleButton(
    modifier: Modifier,
    color: Color,
    content: @Composable () -> Unit,
    contentSize: Dp,
    onClick: () -> Unit,
) {
    // aspectRatio(1f) makes the width equal the height, so CircleShape gives a circle rather than
    // an oval.
    Surface(modifier.aspectRatio(1f), shape = CircleShape, color = color) {
        // The clickable sits inside the clipped Surface, so the press indication is drawn within
        // the circle.
        Box(Modifier.fillMaxSize().clickable(onClick = onClick), contentAlignment = Alignment.Center) {
            // contentSize bounds the content, so a 24 dp icon stays 24 dp whatever size the button
            // is.
            Box(Modifier.size(contentSize), contentAlignment = Alignment.Center) { content() }
        }
    }
}
