/*
 * Draws one tappable country row: a full-width column that holds an optional thin line drawn while
 * loading, then a row with the country's flag emoji and its name. The caller supplies the click
 * handler, the loading flag, the width and the country, and each call to invoke() emits the row
 * from those values.
 */
package app.waitlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.EventCountry
import signin.toFlagEmoji
import components.HorizontalLine as ProgressLine
import ui.theme.ThemeColors

class CountryItemContent(
    private val onClick: () -> Unit,
    private val isLoading: Boolean,
    private val size: Float,
    private val country: EventCountry
) {
    @Composable
    operator fun invoke() {
        // The whole full-width column is the touch target, and with a remembered interaction
        // source and a null indication a tap runs onClick without drawing a ripple.
        Column(modifier = Modifier.fillMaxWidth().clickable(interactionSource = remember { MutableInteractionSource() },
            indication = null, onClick = onClick),
            verticalArrangement = Arrangement.Center) {
            if (isLoading) {
                // The line is inset 20dp from the start and gets size minus 20 as its third
                // argument, so a size of 360 gives 340.
                ProgressLine(Modifier.padding(start = 20.dp), ThemeColors.resolveColor(31, false),
                    (size - 20).dp, 0.5.dp)
            }
            Row(modifier = Modifier.padding(vertical = 12.dp)) {
                Text(modifier = Modifier.padding(start = 16.dp, end = 12.dp),
                    text = toFlagEmoji(country.alphaCode), style = MaterialTheme.typography.h6)
                Text(text = country.country, style = MaterialTheme.typography.h6)
                // The weighted spacer takes up the rest of the row's width, which keeps the flag
                // and the name packed at the start.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
