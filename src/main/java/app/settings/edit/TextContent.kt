/*
 * Shows a string as gray Text; private, so callable only within this file.
 */
package app.settings.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Composable for rendering text content.
 */
@Composable
private fun TextContent(
    text: String
) {
    Text(text = text, color = Color.Gray)
}
