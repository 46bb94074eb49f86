/*
 * Draws one tappable country-code list row with the country name at the start and, pushed to the
 * end, a flag emoji from toFlagEmoji followed by the plus-prefixed dial code. An optional inset
 * divider is drawn above the row, sized from the width the parent allows.
 */
package signin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import components.HorizontalLine
import io.pellario.tbc.model.CountryCode
import ui.theme.ThemeColors.resolveColor
import java.util.Locale

// Maps each letter of a two-letter country code to its regional indicator symbol
fun toFlagEmoji(code: String): String {
    // Any other length yields an empty string, so the row then shows only a leading space before
    // the dial code.
    if (code.length != 2) return ""
    // Each letter is offset from 'A' into the regional indicator block: "us" becomes "US", U
    // (0x55) maps to 0x1F1FA and S (0x53) maps to 0x1F1F8, and that pair renders as one flag.
    return code.uppercase(Locale.ROOT)
        .map { c -> Character.codePointAt("$c", 0) - 0x41 + 0x1F1E6 }
        .joinToString("") { cp -> String(Character.toChars(cp)) }
}

@Composable
fun CountryCodeRow(
    countryCode: CountryCode,
    showDivider: Boolean = true,
    onClick: () -> Unit
) {
    BoxWithConstraints {
        // The pixel max width is converted to dp so that the divider can subtract its 20.dp start
        // inset and still end at the row's right edge.
        val width = with(LocalDensity.current) { constraints.maxWidth.toDp() }
        Surface(color = MaterialTheme.colors.surface) {
            // The whole column is the click target and shows no ripple or other indication.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick
                    )
            ) {
                if (showDivider) {
                    HorizontalLine(Modifier.padding(start = 20.dp), resolveColor(31), width - 20.dp, 0.5.dp)
                }
                Row(modifier = Modifier.padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = countryCode.countryName, modifier = Modifier.padding(start = 16.dp), style = MaterialTheme.typography.body1)
                    Spacer(Modifier.weight(1f))
                    Text(text = "${toFlagEmoji(countryCode.alphaCode)} +${countryCode.dialCode}", modifier = Modifier.padding(end = 16.dp), style = MaterialTheme.typography.body1)
                }
            }
        }
    }
}
