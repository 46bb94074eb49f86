/*
 * Draws a tappable settings row: a white top line, then a row with the title, an optional dot, an
 * optional subtitle and an icon pushed to the end, then an optional white bottom line.
 * BoxWithConstraints supplies the width that sizes the lines. The whole 44dp column carries the
 * primary background and one click handler with no ripple.
 */
package app.ui.controls

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import components.Dot
import components.HorizontalLine
import ui.theme.AppTypography

@Composable
fun drawButton(
    title: String,
    showTopDivider: Boolean = false,
    subtitle: String? = null,
    @DrawableRes iconRes: Int,
    iconDescription: String,
    showBottomDivider: Boolean = false,
    onClick: () -> Unit
) {
    BoxWithConstraints {
        // Available width in dp, used for the separator lines
        val width = with(LocalDensity.current) { constraints.maxWidth.toDp() }

        // Padding comes before background and clickable, so the left 16dp strip is neither colored
        // nor tappable. For height, the 2dp line plus the 40dp row makes 42dp, which leaves 2dp
        // for the bottom line when it is shown.
        Column (
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(MaterialTheme.colors.primary)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
        ) {
            // Lines are 16dp shorter than the available width to match the start padding, so a
            // 360dp box gives a 344dp line that ends flush with the column.
            HorizontalLine(
                color = Color.White,
                width = width - 16.dp,
                thickness = 2.dp
            )

            Row(
                modifier = Modifier
                    .height(40.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    style = AppTypography.footnote
                )

                // This flag only adds the dot after the title; the top line above is drawn
                // whatever its value.
                if (showTopDivider) {
                    Dot(
                        MaterialTheme.colors.secondary,
                        7,
                        Modifier
                            .padding(start = 8.dp, top = 2.dp)
                    )
                }

                // Takes all remaining width and pushes the subtitle and icon to the right end.
                Spacer(modifier = Modifier.weight(1f))

                if (subtitle != null) {
                    Text(
                        modifier = Modifier
                            .padding(end = 8.dp),
                        text = subtitle
                    )
                }

                // The icon has no click handler of its own; a tap anywhere on the column reaches
                // onClick.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = iconDescription,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .width(24.dp)
                        .height(24.dp),
                    contentScale = ContentScale.Crop
                )
            }

            if (showBottomDivider) {
                HorizontalLine(
                    color = Color.White,
                    width = width - 16.dp,
                    thickness = 2.dp
                )
            }
        }
    }
}
