/*
 * Draws a full-width tappable row with a title, an optional subtitle and caption, and a trailing
 * icon on a dark card background. The outer BoxWithConstraints reads the width the parent allows,
 * and that width caps how wide the subtitle may grow. Taps anywhere on the Surface call the
 * supplied onClick without any ripple or pressed-state visual. A divider can be drawn first,
 * inside the same Surface as the content row.
 */
package app.ui.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import ui.theme.AppTypography
import ui.theme.ThemeColors

@Composable
fun TitledClickableRow(
    title: String,
    subtitle: String? = null,
    caption: String? = null,
    showDivider: Boolean = true,
    locked: Boolean = false,
    onClick: () -> Unit
) {
    BoxWithConstraints {
        // The maximum width allowed by the parent constraints; the subtitle cap is the only place
        // it is used.
        val availableWidth = maxWidth
        // Remembered so the same interaction source survives recomposition; passing it with a null
        // indication is what removes the tap feedback.
        val interaction = remember { MutableInteractionSource() }

        Surface(
            modifier = Modifier.clickable(
                interactionSource = interaction,
                indication = null,
                onClick = onClick
            ),
            color = ThemeColors.darkCard
        ) {
            // showDivider defaults to true, so callers pass false when they want no divider.
            if (showDivider) {
                BoxWithConstraints {
                    Divider()
                }
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        text = title,
                        style = AppTypography.counterText
                    )
                    // A null subtitle adds no Text, so the column holds only the title. For
                    // example, 360.dp of available width caps the subtitle at 252.dp.
                    if (subtitle != null) {
                        // Subtitle may take at most 70% of the available width
                        Text(
                            text = subtitle,
                            modifier = Modifier.widthIn(max = availableWidth * 0.7f),
                            style = AppTypography.placeholderText
                        )
                    }
                }
                Spacer(modifier = Modifier.height(2.dp))
                Column {
                    // When caption is null this column stays empty but still takes its place in
                    // the row before the icon.
                    if (caption != null) {
                        Text(
                            text = caption,
                            modifier = Modifier
                                .padding(start = 4.dp),
                            style = AppTypography.menuText
                        )
                    }
                }
                // locked only chooses the icon (an outlined lock when true, otherwise the arrow);
                // onClick is attached to the Surface either way. The icon is fixed at 24 by 24 dp
                // and tinted white.
                Image(
                    imageVector = if (locked) Icons.Outlined.Lock else Icons.Filled.KeyboardArrowRight,
                    contentDescription = stringResource(id = R.string.RIGHT_ARROW),
                    modifier = Modifier.width(24.dp).height(24.dp),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}
