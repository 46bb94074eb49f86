/*
 * Draws a full-size row holding two buttons of equal width inside a BoxWithConstraints: the first
 * is the availability toggle and the second dismisses. The instance is built with the callbacks
 * and flags, then invoked with the box scope so the button width can follow the box's maximum
 * width.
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
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

class AvailabilityBoxContent(
    private val onToggle: () -> Unit,
    private val onClick: () -> Unit,
    private val isEnabled: Boolean,
    private val isAvailable: Boolean
) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Converts the pixel constraint to dp with the current density, so the 46% split below
        // works in dp; for example, 1080 px at density 3 gives 360 dp, and each button is then
        // 165.6 dp wide.
        val maxWidth = with(LocalDensity.current) { scope.constraints.maxWidth.toDp() }

        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons take 46% of the available width.
            val buttonWidth = maxWidth * 0.46f

            Button(
                onClick = remember(isAvailable, onToggle) { { if (!isAvailable) onToggle() } },
                modifier = Modifier.height(50.dp).width(buttonWidth),
                shape = RoundedCornerShape(8),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isEnabled) MaterialTheme.colors.primary else Color.Gray
                )
            ) {
                CheckInButtonContent(isAvailable)
            }

            // The dismiss button gets the same width, so the two sit at the row's ends with about
            // 8% gap between them.
            DismissButton(buttonWidth, onClick, R.string.CANCEL)
        }
    }
}
