/*
 * Draws a row of three buttons sized from the caller's BoxWithConstraintsScope, so it can only be
 * invoked from inside a BoxWithConstraints content block. The constructor only holds the theme
 * flag and three callbacks. Each invoke reads the current maximum width, derives one button width
 * and passes that value to both Button calls and to DismissButton.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

/**
 * A row of three equal-width buttons. The last one is the cancel DismissButton with the same width.
 */
class ConstrainedLayout(
    private val isDarkTheme: Boolean,
    private val onImHere: () -> Unit,
    private val onBreakfast: () -> Unit,
    private val onConfirm: () -> Unit) {

    /**
     * Reads LocalDensity, so it must run during composition; the width is recomputed on every
     * recomposition from the scope's current constraints.
     */
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {

        val density = LocalDensity.current
        // constraints.maxWidth is in pixels and is converted to dp with the current density, e.g.
        // 1080 px at density 3 gives 360 dp.
        val configuration = with(density) { boxWithConstraintsScope.constraints.maxWidth.toDp() }
        // Three buttons at 29% use 87% of the width, and SpaceEvenly splits the other 13% into
        // four equal gaps: 360 dp gives 104.4 dp per button and 11.7 dp per gap.
        val buttonWidthDp = (configuration * 0.29f)
        val buttonWidth = buttonWidthDp

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // Confirm-time button (CheckInButtonScreens.confirmButton)
            Button(
                onClick = onImHere,
                modifier = Modifier.height(50.dp).width(buttonWidth),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isDarkTheme) MaterialTheme.colors.primary else Color.LightGray
                )
            ) {
                CheckInButtonScreens.confirmButton(this)
            }

            // Alter-time button (CheckInButtonScreens.alterTimeButton)
            Button(
                onClick = onBreakfast,
                modifier = Modifier.height(50.dp).width(buttonWidth),
                shape = RoundedCornerShape(8.dp)
            ) {
                CheckInButtonScreens.alterTimeButton(this)
            }

            DismissButton(buttonWidth, onClick = onConfirm, R.string.CANCEL)
        }
    }


}
