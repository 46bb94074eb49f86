package app.settings.edit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The header card of the answer editor: the chosen prompt's text, across the width the editor has. */
fun PromptHeaderContent(title: String?, subtitle: String, width: Dp): @Composable () -> Unit = {
    Box(Modifier.width(width).padding(16.dp), contentAlignment = Alignment.CenterStart) {
        Text(subtitle, color = Color.White)
    }
}
