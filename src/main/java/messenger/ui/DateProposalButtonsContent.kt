/*
 * Draws a thin divider and then a row of three controls for answering a date proposal: Accept and
 * Reply buttons, and the decline control from showDeclineDialog. BoxWithConstraints supplies the
 * available width, and that one value sets both the divider's length and the width of each
 * control. Each callback is handed straight to its control.
 */
package messenger.ui

import components.HorizontalLine
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import ui.theme.ThemeColors.resolveColor

/**
 * One row of Accept, Reply and Decline, all the same width, drawn under a divider line.
 */
@Composable
fun DateProposalButtonsContent(
    profileName: String,
    onAccept: () -> Unit,
    onReply: () -> Unit,
    onDecline: () -> Unit
) {
    BoxWithConstraints {
        // maxWidth is in pixels, so it is converted with the current density. For example, 720 px
        // at density 2.0 becomes 360 dp.
        val dz = with(LocalDensity.current) { constraints.maxWidth.toDp() }

        HorizontalLine(
            color = resolveColor(25),
            width = dz,
            thickness = 0.75.dp
        )

        // fillMaxSize lets SpaceEvenly spread the controls across the whole box, and
        // CenterVertically centres the 50 dp buttons in whatever height the parent gives.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each button takes 29% of the width. For example, 360 dp gives 104.4 dp per button.
            val buttonWidth = dz * 0.29f

            Button(
                onClick = onAccept,
                modifier = Modifier
                    .height(50.dp)
                    .width(buttonWidth),
                shape = RoundedCornerShape(8.dp)
            ) {
                Text(text = stringResource(id = R.string.ACCEPT))
            }

            Button(
                onClick = onReply,
                modifier = Modifier
                    .height(50.dp)
                    .width(buttonWidth),
                shape = RoundedCornerShape(8.dp)
            ) {
                Text(text = stringResource(id = R.string.REPLY))
            }

            // The width is passed as a plain Float holding the dp amount, not as a Dp.
            showDeclineDialog(
                dateName = profileName,
                alertWidth = buttonWidth.value,
                onClick = onDecline
            )
        }
    }
}
