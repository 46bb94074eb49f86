/*
 * Renders TimeActionBar with no-op callbacks, so taps on the bar do nothing.
 */
package messenger.ui

import androidx.compose.runtime.Composable

object CheckInPreviewLambda {
    @Composable
    operator fun invoke() {
        TimeActionBar(
            onConfirmTimeClick = {},
            onAlterTimeClick = {},
            onCancelRequest = {}
        )
    }
}
