/*
 * Places ChatExpiredScreens.expiredPreviewContent, which shows the expired-chat message, on a
 * Surface filled with the theme background colour.
 */
package messenger.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

object ChatExpiredDialogPreviewLambda {
    @Composable
    operator fun invoke() {
        Surface(
            color = MaterialTheme.colors.background,
            content = ChatExpiredScreens.expiredPreviewContent
        )
    }
}
