/*
 * Builds the same three-button row as ConstrainedLayout, with each button 29% of the scope's
 * maximum width, but the first button's behaviour depends on isAnyEventActive. Its click runs
 * selectEvent only while no event is active, and its label is white instead of black while one is.
 * The middle button runs onSuccess, and the third, DismissButton, runs onFailure.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

class ConstrainedLayoutWithCallbacks (
    private val isDarkTheme: Boolean,
    private val isAnyEventActive: Boolean,
    private val selectEvent: () -> Unit,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
)
{
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {

        val density = LocalDensity.current
        val configuration = with(density) { boxWithConstraintsScope.constraints.maxWidth.toDp() }
        val buttonWidthDp = (configuration * 0.29f)
        val buttonWidth = buttonWidthDp


        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // The click lambda is remembered with isAnyEventActive and selectEvent as keys, so a
            // new lambda capturing the current flag is built only when one of them changes; keying
            // on both keeps the guarded check reading the current flag.
            Button(
                onClick = remember(isAnyEventActive, selectEvent) {
                    { if (!isAnyEventActive) selectEvent() }
                },
                modifier = Modifier.height(50.dp).width(buttonWidth),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isDarkTheme) MaterialTheme.colors.primary else Color.LightGray
                )
            ) {
                // The label colour follows isAnyEventActive alone, while the background follows
                // isDarkTheme alone.
                Text(
                    stringResource(R.string.checkin),
                    color = if (isAnyEventActive) Color.White else Color.Black
                )
            }

            // Uses default button colours, unlike the first button, and shows the no string.
            Button(
                onClick = onSuccess,
                modifier = Modifier.height(50.dp).width(buttonWidth),
                shape = RoundedCornerShape(8.dp)
            ) {
                Text(stringResource(R.string.no))
            }

            // The third button (cancel) calls onFailure, and the middle button calls onSuccess.
            DismissButton(buttonWidth, onClick = onFailure, R.string.CANCEL)
        }
    }

}
