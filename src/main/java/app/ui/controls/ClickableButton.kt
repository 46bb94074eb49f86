/*
 * Wraps a Material Button so callers pick its background colour, while the content colour and a 2
 * dp outline both come from the theme's onPrimary colour. The click handler and content lambda are
 * passed straight through to Button.
 */
package app.ui.controls

import androidx.compose.foundation.border
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The colour and shape defaults are read from MaterialTheme wherever the button is composed, so
 * they follow the surrounding theme.
 */
@Composable
fun ClickableButton(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.primary,
    shape: Shape = MaterialTheme.shapes.small,

    onClick: () -> Unit, content: @Composable () -> Unit) {
    // the shape is only used for the border; the button keeps its default shape
    Button(onClick = onClick, modifier = modifier.border(2.dp, MaterialTheme.colors.onPrimary, shape),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColor, // ✅ Custom button background
            contentColor = MaterialTheme.colors.onPrimary
        )) {
        content()
    }
}
