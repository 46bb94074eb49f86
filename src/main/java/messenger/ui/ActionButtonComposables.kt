/*
 * Holds composable lambdas as object fields, so callers pass the same instances as button or
 * surface content.
 */
package messenger.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ActionButtonComposables {
    val acceptButtonContent: @Composable RowScope.() -> Unit = { AcceptButtonContent() }
    val replyButtonContent: @Composable RowScope.() -> Unit = { ReplyActionButtonContent() }
    val avatarLabelContent: @Composable () -> Unit = { AvatarLabelContent() }
    /**
     * Leads through HeaderTitleContent to avatarLabelContent, so it draws the same date proposal
     * buttons on a background surface.
     */
    val previewContent: @Composable () -> Unit = { HeaderTitleContent() }
}
