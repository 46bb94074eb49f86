package app.chat.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * A profile's name label with the caller's trailing content after it, as userProfileItem shows it
 * on a profile photo.
 */
@Composable
fun ProfileLabel(
    text: String,
    color: Color,
    style: TextStyle,
    trailing: @Composable () -> Unit,
    centered: Boolean
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = text,
            color = color,
            style = style,
            textAlign = if (centered) TextAlign.Center else TextAlign.Start
        )
        trailing()
    }
}
