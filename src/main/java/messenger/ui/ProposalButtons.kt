/*
 * Shows an untitled action header above an 80 dp bottom bar with accept, counter, decline and
 * dismiss buttons. The four callbacks are passed unchanged to AvailabilityButtonsContent, and
 * onCancelRequest backs the dismiss button.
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
internal fun ShowButtons(
    onAcceptClick: () -> Unit,
    onCounterClick: () -> Unit,
    onDeclineClick: () -> Unit,
    onCancelRequest: () -> Unit,
) {
    // Unlike ShowDateProposal, this column fills only the width, so its height is the header plus
    // the bar.
    Column(modifier = Modifier.fillMaxWidth()) {
        showActions()

        // height is set before fillMaxSize, so the bar keeps its 80 dp height and only fills the
        // width.
        Surface(
            modifier = Modifier.height(80.dp).fillMaxSize(),
            color = ThemeColors.resolveColor(18, false), // background color
        ) {
            BoxWithConstraints {
                AvailabilityButtonsContent(
                    onAcceptClick = onAcceptClick,
                    onCounterClick = onCounterClick,
                    onDeclineClick = onDeclineClick,
                    onDismissClick = onCancelRequest,
                )
            }
        }
    }
}
