/*
 * Renders a centered column whose content depends on the declaration position of `state` among
 * ButtonAction's constants: a vertical-dots icon, a chat icon, a horizontal-dots icon, or a text
 * label. The class itself implements the composable lambda type, so an instance fits any slot
 * expecting @Composable () -> Unit. `status` affects only the label's color.
 */
package app.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.MoreVert
import ui.theme.AppTypography.buttonLarge as buttonLabelStyle

class StatusLabelContent(
    val state: ButtonAction,
    val highlighted: Boolean,
    val enabled: Boolean,
    val status: ButtonAction,
    val label: String,
    val content: (@Composable () -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Branches on the declaration position of the state constant.
            when (state.ordinal) {
                // The ordinals 9, 10 and 12 depend on ButtonAction's constant order, so inserting
                // or reordering constants earlier in the enum changes which icon shows. Ordinal 11
                // and every other value fall through to the text label.
                9 -> {
                    Box(
                        modifier = Modifier.wrapContentSize(Alignment.Center),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            imageVector = Icons.Filled.MoreVert,
                            contentDescription = "",
                            modifier = Modifier.width(24.dp).height(24.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
                        )
                        // The content is drawn after the icon inside the same centered Box, so it
                        // stacks over the icon; null content leaves only the icon.
                        content?.invoke()
                    }
                }

                // Unlike the two dots branches, this one has no Box and never draws `content`,
                // even when it is non-null.
                10 -> {
                    Image(
                        imageVector = Icons.Filled.Chat,
                        contentDescription = "",
                        modifier = Modifier.width(24.dp).height(24.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
                    )
                }

                // Same layout as the vertical-dots branch, but the icon is 28 dp instead of 24 dp.
                12 -> {
                    Box(
                        modifier = Modifier.wrapContentSize(Alignment.Center),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            imageVector = Icons.Filled.MoreHoriz,
                            contentDescription = "",
                            modifier = Modifier.width(28.dp).height(28.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
                        )
                        content?.invoke()
                    }
                }

                else -> Text(
                    text = label,
                    color = when {
                        // The first match wins: a highlighted, enabled label keeps primary at 75%
                        // alpha even when status is UNAVAILABLE or SELECTED. Those two statuses
                        // otherwise turn gray, and any other case uses full primary.
                        highlighted && enabled -> MaterialTheme.colors.primary.copy(alpha = 0.75f)
                        status == ButtonAction.UNAVAILABLE -> Color.Gray
                        status == ButtonAction.SELECTED -> Color.Gray
                        else -> MaterialTheme.colors.primary
                    },
                    style = buttonLabelStyle,
                )
            }
        }
    }
}
