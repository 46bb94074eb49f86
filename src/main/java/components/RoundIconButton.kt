/*
 * Builds a circular tappable button: a circle-shaped Surface holding a full-size clickable Box
 * that centres the icon, with the caller's modifier setting the size.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/** A round button of [backgroundColor] with [icon] in its middle; a null icon leaves it empty. */
@Composable
fun RoundIconButton(
    modifier: Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    icon: ImageVector?,
    iconSize: Dp,
    iconTint: Color = contentColorFor(backgroundColor),
    onClick: () -> Unit,
) {
    // aspectRatio(1f) keeps the surface square, so CircleShape gives a circle rather than an oval.
    Surface(modifier.aspectRatio(1f), shape = CircleShape, color = backgroundColor) {
        // fillMaxSize makes the whole circle tappable, and the Surface clips the click ripple to
        // its shape.
        Box(Modifier.fillMaxSize().clickable(onClick = onClick), contentAlignment = Alignment.Center) {
            if (icon != null) {
                // The null contentDescription gives screen readers no label for the icon.
                Icon(icon, contentDescription = null, modifier = Modifier.size(iconSize), tint = iconTint)
            }
        }
    }
}
