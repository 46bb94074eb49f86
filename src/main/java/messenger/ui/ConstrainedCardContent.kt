package messenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

/**
 * Select button and confirm button side by side, both sized from the enclosing box's maximum
 * width.
 */
@Composable
fun BoxWithConstraintsScope.Content(
    isEnabled: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
    onConfirm: () -> Unit
) {
    // maxWidth is in pixels. It is turned into dp with the current density so it can be scaled as
    // a Dp.
    val availableWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() }
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each button takes 46% of the available width.
        val buttonWidth = availableWidth * 0.46f
        // The two 46% buttons leave 8% of the width free. For example, a 360 dp box gives two
        // 165.6 dp buttons.
        Button(
            modifier = Modifier
                .height(50.dp)
                .width(buttonWidth),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (isEnabled) MaterialTheme.colors.primary else Color.Gray
            ),
            onClick = {
                if (!isSelected) {
                    // Clicks are ignored while already selected, so onClick fires only on a change
                    // of selection.
                    onClick()
                }
            }
        ) {
            CheckInButtonContent(isSelected)
        }
        // Uses the same width as the select button.
        DismissButton(buttonWidth, onConfirm, R.string.CANCEL)
    }
}
