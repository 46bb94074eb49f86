/*
 * Draws a thin separator line and, below it, a full-size row holding a primary button and a second
 * control built by showDeclineDialog, all inside a BoxWithConstraints scope. The width is measured
 * once and reused for the line and for sizing both controls, so all three follow the same
 * constraint. Clicks go straight to the two callbacks given at construction.
 */
package messenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import components.HorizontalLine as SeparatorLine
import messenger.layout.availableWidth
import ui.theme.ThemeColors.resolveColor as paletteColor

class ConstrainedContentLambda(
    private val variant: Int,
    private val label: String,
    private val onClick: () -> Unit,
    private val onSecondaryClick: () -> Unit
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // Measured through availableWidth with the current density, so it tracks the box's
        // constraints on each composition.
        val maxWidth = boxWithConstraintsScope.availableWidth(LocalDensity.current)
        SeparatorLine(color = paletteColor(25), width = maxWidth, thickness = 0.75.dp)
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons share 45% of the available width each
            val buttonWidth = maxWidth * 0.45f
            Button(
                onClick = onClick,
                modifier = Modifier.height(50.dp).width(buttonWidth),
                shape = RoundedCornerShape(8.dp)
            ) {}
            // Passes the bare dp number rather than a Dp, so a 360 dp width hands the callee 162f.
            showDeclineDialog(label, buttonWidth.value, onSecondaryClick)
        }
    }
}
