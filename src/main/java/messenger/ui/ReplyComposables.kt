/*
 * Holds composable lambdas as fields. previewContent goes through ScreenTitleContent, which draws
 * chatContent's preview chat message on a themed surface.
 */
package messenger.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ReplyComposables {
    val replyButtonContent: @Composable RowScope.() -> Unit = { ReplyButtonContent() }
    val chatContent: @Composable () -> Unit = { ChatContentLambda() }
    val previewContent: @Composable () -> Unit = { ScreenTitleContent() }
}
