/*
 * Lays out a full-width column with an action header above an 80dp themed surface whose content
 * comes from ConstrainedLayoutWithCallbacks. The caller's three click handlers are passed on
 * unchanged as selectEvent, onSuccess and onFailure.
 */
package messenger.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors

/**
 * Check-in row of fixed 80dp height under the action bar. showCheckIn maps to isDarkTheme and
 * isEnabled to isAnyEventActive.
 */
@Composable
fun CheckInCard(
    showCheckIn: Boolean,
    onCheckInClick: () -> Unit,
    isEnabled: Boolean,
    onReplyClick: () -> Unit,
    onCancelRequest: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        showActions()
        Surface(
            modifier = Modifier.height(80.dp).fillMaxWidth(),
            color = ThemeColors.resolveColor(18)
        ) {
            BoxWithConstraints {
                // The value returned by ConstrainedLayoutWithCallbacks is called at once with
                // this, the BoxWithConstraintsScope, so the layout receives the measured
                // constraints of the 80dp surface.
                ConstrainedLayoutWithCallbacks(
                    isDarkTheme = showCheckIn,
                    isAnyEventActive = isEnabled,
                    selectEvent = onCheckInClick,
                    onSuccess = onReplyClick,
                    onFailure = onCancelRequest,
                )(this)
            }
        }
    }
}
