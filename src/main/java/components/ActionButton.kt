package components

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.topbar.AlphaFade
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size

/** A button labelled [text]; while [isLoading] it shows a spinner instead and takes no clicks. */
@Composable
fun ActionButton(text: String, isLoading: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, enabled = !isLoading) {
        if (isLoading) {
            AlphaFade(Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Text(text)
        }
    }
}
