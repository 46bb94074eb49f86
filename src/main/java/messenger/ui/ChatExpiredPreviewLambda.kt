package messenger.ui

import androidx.compose.runtime.Composable

/**
 * Forwards to ChatExpiredPreviewContent with no arguments or state of its own.
 */
object ChatExpiredPreviewLambda {
    @Composable
    operator fun invoke() {
        ChatExpiredPreviewContent()
    }
}
