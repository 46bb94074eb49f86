/*
 * Builds a titled card in three stacked parts. A header row shows the uppercased title, an
 * optional clickable subtitle, and optional status markers. An inner surface wraps the caller's
 * content and an optional right-aligned elapsed text. An optional menu surface comes last. Every
 * color except the subtitle, dot and a caller-given elapsed color comes from
 * ThemeColors.resolveColor.
 */
package app.topbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.Locale
import components.Dot as PlayPauseIcon
import ui.theme.AppTypography
import ui.theme.ThemeColors

@Composable
fun TitleCard(
    title: String,
    subtitle: String? = null,
    onSubtitleClick: (() -> Unit)? = null,
    showLoading: Boolean = false,
    isElapsedText: Boolean = false,
    elapsedText: String? = null,
    elapsedTextColor: Color? = null,
    menu: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // The menu surface further down resolves the same arguments again, so it gets the same color
    // as this outer surface.
    val surfaceColor = ThemeColors.resolveColor(35, false)

    Surface(
        color = surfaceColor,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row {
                Text(
                    text = title.uppercase(Locale.getDefault()),
                    // An empty title keeps only a small top gap
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = if (title.isEmpty()) 4.dp else 24.dp,
                        bottom = 8.dp,
                    ),
                    style = AppTypography.codeText,
                )

                // The separator and subtitle appear only together. The clickable modifier is
                // attached even when onSubtitleClick is null, in which case a tap does nothing.
                if (subtitle != null) {
                    Text(
                        text = " · ",
                        modifier = Modifier.padding(top = 24.dp),
                        style = AppTypography.inputText,
                    )

                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = 24.dp).clickable {
                            onSubtitleClick?.invoke()
                        },
                        color = MaterialTheme.colors.primary,
                        style = AppTypography.inputText,
                    )
                }

                // The 28.5dp top padding is larger than the title's 24dp, which sets the 14dp-high
                // AlphaFade lower in the row than the text's top edge.
                if (showLoading) {
                    AlphaFade(
                        modifier = Modifier.padding(start = 8.dp, top = 28.5.dp).height(14.dp),
                        strokeWidth = 2.dp,
                    )
                }

                // This flag is separate from elapsedText, so the dot can show without any elapsed
                // text below, and the text can show without the dot.
                if (isElapsedText) {
                    PlayPauseIcon(
                        MaterialTheme.colors.primary,
                        7,
                        Modifier.padding(start = 8.dp, top = 31.5.dp),
                    )
                }
            }

            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.resolveColor(36, false),
            ) {
                Column {
                    Spacer(modifier = Modifier.size(4.dp))
                    content()
                    // Both branches end with a 4dp spacer, so content always has at least 4dp
                    // below it. With text, the layout is content, 4dp, text row, 4dp. Without
                    // text, it is content, 4dp.
                    if (elapsedText != null) {
                        Spacer(modifier = Modifier.size(4.dp))
                        Row(
                            modifier = Modifier.padding(end = 16.dp).fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                        ) {
                            Text(
                                text = elapsedText,
                                color = elapsedTextColor ?: ThemeColors.resolveColor(37, false),
                                style = AppTypography.timestampText,
                            )
                        }
                        Spacer(modifier = Modifier.size(4.dp))
                    } else {
                        Spacer(modifier = Modifier.size(4.dp))
                    }
                }
            }

            // When no menu is given, the card ends at the inner surface with no extra padding.
            if (menu != null) {
                Surface(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
                    color = ThemeColors.resolveColor(35, false),
                ) {
                    menu()
                }
            }
        }
    }
}
