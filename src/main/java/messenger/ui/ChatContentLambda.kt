/*
 * Draws one chat message from the shared preview data, with null and two empty callbacks.
 */
package messenger.ui

import androidx.compose.runtime.Composable
import app.dating.previewData

@Composable
fun ChatContentLambda() {
    ChatMessage(previewData, null, {}, {})
}
