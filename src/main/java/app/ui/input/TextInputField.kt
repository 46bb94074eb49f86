package app.ui.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ui.theme.AppTypography
import ui.theme.ThemeColors

/**
 * Draws [text] in a rounded surface with optional leading and trailing content and an
 * optional [label] below it.
 */
@Composable
fun inputField(
    modifier: Modifier = Modifier,
    paddingModifier: Modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
    text: String,
    label: String? = null,
    color: Color = ThemeColors.resolveColor(2),
    textStyle: TextStyle = AppTypography.headlineLarge,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    alignEnd: Boolean = false,
) {
    // Round either the start side or the end side of the surface
    val radius = 5.dp
    val shape = if (alignEnd) {
        RoundedCornerShape(topStart = radius, bottomStart = radius)
    } else {
        RoundedCornerShape(topEnd = radius, bottomEnd = radius)
    }
    Surface(modifier, shape = shape, color = color) {
        Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Row(Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                leadingIcon?.invoke()
                // With a trailing slot, paddingModifier is ignored and fixed insets of 12, 4, 8, 4
                // are used instead.
                val textModifier = if (trailingIcon != null) {
                    val vertical = 4.dp
                    Modifier.padding(12.dp, vertical, 8.dp, vertical)
                } else {
                    paddingModifier
                }
                Text(text, textModifier, color = Color.White, style = textStyle)
                trailingIcon?.invoke()
            }
            // A label is drawn only when set, and a defaulted label is null. Its modifier
            // comes from modifier, not paddingModifier.
            if (label != null) {
                Text(label, modifier.offset(y = (-8).dp).padding(horizontal = 16.dp), style = AppTypography.labelSmall)
            }
        }
    }
}
