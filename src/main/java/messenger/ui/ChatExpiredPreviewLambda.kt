package messenger.ui

import androidx.compose.runtime.Composable

/**
 * Forwards to ChatExpiredMessageLambda with no arguments or state of its own.
 */
object ChatExpiredPreviewLambda {
    @Composable
    operator fun invoke() {
        ChatExpiredMessageLambda()
    }
}
