package messenger.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors

/**
 * Header for a date group. Only the top corners are rounded (16 dp); the bottom corners are
 * square.
 */
@Composable
fun DateHeaderContent(dateName: String) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = ThemeColors.resolveColor(19, false),
        shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
    ) {
        Text(text = dateName)
    }

}
