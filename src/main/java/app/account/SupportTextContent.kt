/*
 * Renders the given text in gray, for example as a field placeholder.
 */
package app.account

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun SupportTextContent(text: String) {
    Text(text = text, color = Color.Gray)
}
