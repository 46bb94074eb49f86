/*
 * Lays out a row of three equal-width buttons (a toggle, a send button and a dismiss button)
 * inside a BoxWithConstraints, sizing each button from the available width. The flags and
 * callbacks are fixed when the object is built. Its composable invoke is an extension on
 * BoxWithConstraintsScope, so it can only be called from inside BoxWithConstraints content, where
 * the width constraint is known.
 */
package messenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

class SendBarContentLambda(
    val highlighted: Boolean,
    val enabled: Boolean,
    val onToggle: () -> Unit,
    val onSend: () -> Unit,
    val onCancel: () -> Unit
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val density = LocalDensity.current
        // Converts the maximum pixel width to a plain dp number, e.g. 1080 px at density 3 gives
        // 360.
        val totalWidth = with(density) { constraints.maxWidth.toDp().value }
        // Each button gets 29% of the width, so the three take 87% and SpaceBetween spreads the
        // rest as gaps; at 360 dp each button is about 104.4 dp wide.
        val fixedWidth = totalWidth * 0.29f
        val buttonHeight = 50.dp
        val buttonWidth = fixedWidth.dp
        val spacing = 8.dp
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Button(
                onClick = { if (enabled) onToggle() },
                modifier = Modifier.height(buttonHeight).width(buttonWidth),
                shape = RoundedCornerShape(spacing),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (highlighted) MaterialTheme.colors.primary else Color.LightGray
                ),
            ) {
                CheckInButtonContent(enabled)
            }
            // The send button calls onSend on every tap, with default button colours.
            Button(
                onClick = onSend,
                modifier = Modifier.height(buttonHeight).width(buttonWidth),
                shape = RoundedCornerShape(spacing),
            ) {
                SendButtonContent()
            }
            DismissButton(buttonWidth, onClick = onCancel, R.string.CANCEL)
        }
    }
}
