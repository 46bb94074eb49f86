/*
 * Lays out a check-in panel as the actions from showActions stacked above an 80dp surface that
 * holds the availability toggle. canCheckIn enables the toggle and isCheckedIn drives its shown
 * state. A toggle calls onCheckInClick, and a click calls onCancelRequest.
 */
package messenger.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors

@Composable
fun CheckInPanel(
    canCheckIn: Boolean,
    onCheckInClick: () -> Unit,
    isCheckedIn: Boolean,
    onCancelRequest: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        showActions()
        Surface (
            modifier = Modifier.height(80.dp).fillMaxSize(),
            color = ThemeColors.resolveColor(18)
        ) {
            BoxWithConstraints {
                // AvailabilityBoxContent returns a function, which is called here with the
                // BoxWithConstraints scope so that its content can read the box's constraints.
                AvailabilityBoxContent(
                    isEnabled = canCheckIn,
                    isAvailable = isCheckedIn,
                    onToggle = onCheckInClick,
                    onClick = onCancelRequest,
                )(this)
            }
        }
    }
}
