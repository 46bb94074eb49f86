/*
 * Draws ReplyComposables.chatContent, a preview chat message, on a Surface colored with the theme
 * background.
 */
package messenger.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun ScreenTitleContent() {
    Surface(color = MaterialTheme.colors.background, content = ReplyComposables.chatContent)
}
