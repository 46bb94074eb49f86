/*
 * Wraps avatarLabelContent in a Surface with the theme background color, so the date proposal
 * buttons draw on it.
 */
package messenger.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun HeaderTitleContent() {
    Surface(color = MaterialTheme.colors.background, content = ActionButtonComposables.avatarLabelContent)
}
