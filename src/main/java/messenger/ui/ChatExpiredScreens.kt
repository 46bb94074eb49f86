/*
 * Holds the expired-chat composables as @Composable () -> Unit values, ready to pass into content
 * slots such as a Surface's.
 */
package messenger.ui

import androidx.compose.runtime.Composable

object ChatExpiredScreens {
    val expiredMessageContent: @Composable () -> Unit = {
        ChatExpiredMessageLambda()
    }

    val expiredPreviewContent: @Composable () -> Unit = {
        ChatExpiredPreviewLambda()
    }

    val expiredDialogPreview: @Composable () -> Unit = {
        ChatExpiredDialogPreviewLambda()
    }
}
