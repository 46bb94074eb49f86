/*
 * Draws a 40dp-high header strip with rounded top corners and square bottom corners, filled with a
 * theme color looked up by index, with the title centered in white text. When dismissable is true,
 * a second full-size row is layered in the same Box and places a close icon button at the right
 * edge. That button runs onClick, or does nothing when onClick is null. Callers may omit the
 * title, since it defaults to a string resource.
 */
package messenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.RoundIconButton as ClickableIcon
import io.pellario.tbc.R
import ui.theme.ThemeColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

@Composable
fun showActions(
    title: String = stringResource(R.string.ACTIONS),
    dismissable: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    val titleColor = ThemeColors.resolveColor(19)
    Surface(
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        color = titleColor,
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
    ) {
        // Box stacks both rows over the same area, so the title stays centered across the full
        // width whether or not the close button is shown; one shared Row would shift the title to
        // make room for it.
        Box {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = Color.White,
                    style = MaterialTheme.typography.h4
                )
            }

            if (dismissable) {
                val dismissColor = Color.DarkGray
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null onClick still shows the button, bound to an empty action, so only
                    // dismissable decides whether the button appears.
                    ClickableIcon(
                        modifier = Modifier.padding(end = 16.dp).requiredHeight(28.dp),
                        backgroundColor = dismissColor,
                        icon = Icons.Filled.Close,
                        iconSize = 18.dp,
                        onClick = onClick ?: {}
                    )
                }
            }
        }
    }
}
