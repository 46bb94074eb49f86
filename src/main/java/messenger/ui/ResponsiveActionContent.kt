/*
 * Builds a message action row from the width measured by an enclosing BoxWithConstraints. It draws
 * a thin divider across that full width, then two equally sized rounded buttons and a decline
 * control. These are spaced evenly and centered vertically. An instance holds the message and
 * three click handlers and is invoked with the scope, so each composition sizes itself from the
 * current constraints.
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
import androidx.compose.ui.unit.dp
import components.HorizontalLine
import ui.theme.ThemeColors

/**
 * Draws a background shape and a row of two buttons and the decline control,
 * all sized from the available width.
 */
class ResponsiveActionContent(
    private val layoutFlags: Int,
    private val message: String,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val onCancelClick: () -> Unit
) {

    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        val maxWidth = boxScope.maxWidth
        HorizontalLine(color = ThemeColors.resolveColor(25), width = maxWidth, thickness = 0.75.dp)
        val buttonHeight = 50.dp
        // Each button takes 29% of the available width: a 360dp width gives about 104.4dp per
        // button. Together the two use 58%, leaving the rest for the decline control and the even
        // spacing.
        val buttonSize = maxWidth * 0.29f
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons share the fixed height, the width and the 8dp corner shape, so they
            // line up, while their labels come from ButtonLambdas.
            Button(
                onClick = onPrimaryClick,
                modifier = Modifier.height(buttonHeight).width(buttonSize),
                shape = RoundedCornerShape(8.dp),
                content = ButtonLambdas.acceptButtonContent
            )
            Button(
                onClick = onSecondaryClick,
                modifier = Modifier.height(buttonHeight).width(buttonSize),
                shape = RoundedCornerShape(8.dp),
                content = ButtonLambdas.replyButtonContent
            )
            // The decline control gets the button width as a plain number in dp through .value,
            // together with the message and the cancel handler.
            showDeclineDialog(message, buttonSize.value, onCancelClick)
        }
    }
}
