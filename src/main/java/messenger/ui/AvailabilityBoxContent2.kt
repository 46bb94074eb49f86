/*
 * Draws a centered row holding an edit-availability button and a dismiss button whose widths come
 * from the height of the enclosing BoxWithConstraints. Callers build the object with the edit flag
 * and both callbacks, then call it like a composable inside a BoxWithConstraints scope.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

internal class AvailabilityBoxContent2(
    val shouldShowEdit: Boolean,
    val onEditTap: () -> Unit,
    val onCancel: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The box's maximum height in pixels is turned into dp with the current density, so the
        // button widths follow the box height, not its width.
        val boxHeight = with(LocalDensity.current) { scope.constraints.maxHeight.toDp() }
        val modifier = Modifier.fillMaxSize()

        val arrangement = Arrangement.Center
        val alignment = Alignment.CenterVertically

        Row(
            modifier = modifier,
            horizontalArrangement = arrangement,
            verticalAlignment = alignment,
        ) {
            // Each side of the row takes the same share of the box
            val optionSize = boxHeight * .46f
            // With a 200 dp tall box, optionSize is 92 dp, so each button is 92 dp wide while its
            // height stays fixed at 50 dp.
            val buttonModifier = Modifier.height(50.dp).width(optionSize)
            val shape = RoundedCornerShape(8.dp)
            // When editing is not allowed, the button is still drawn and still takes taps, but it
            // turns grey and the guarded onClick does nothing.
            val colors1 = ButtonDefaults.buttonColors(
                backgroundColor = if (shouldShowEdit) {
                    MaterialTheme.colors.primary
                } else {
                    Color.LightGray
                },
            )

            Button(
                onClick = { if (shouldShowEdit) onEditTap() },
                modifier = buttonModifier,
                shape = shape,
                colors = colors1,
            ) { // Edit availability button
                Text(
                    text = stringResource(R.string.EDIT_AVAILABILITY),
                )
            }

            // It is given the same optionSize as the edit button, plus onCancel and the CANCEL
            // string resource id.
            DismissButton(
                optionSize,
                onCancel,
                R.string.CANCEL,
            )
        }
    }
}
