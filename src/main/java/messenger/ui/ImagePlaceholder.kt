/*
 * Draws a full-width Surface, 80 dp tall, in theme colour 19. Only the top two corners are
 * rounded, by 16 dp. The Surface hosts dateCancelledContent.
 */
package messenger.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors.resolveColor as themeColor

@Composable
fun ImagePlaceholder() {
    Surface(
        modifier = Modifier
            .height(80.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
        color = themeColor(19),
        content = dateCancelledContent
    )
}
