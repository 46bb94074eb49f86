/*
 * Lays out a full-width clickable column with an optional indented separator line above the city
 * name. The caller supplies the row width in dp so the line can end at the right edge after its
 * indent.
 */
package app.waitlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.HorizontalLine as SeparatorLine
import ui.theme.ThemeColors.resolveColor as themeColor
import io.pellario.tbc.model.EventCity

@Composable
fun BoxWithConstraintsScope.CityButtonContent(
    onClick: () -> Unit,
    showSpinner: Boolean,
    maxWidth: Float,
    city: EventCity
) {
    // Clicks use a remembered interaction source with no indication, so taps show no ripple.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
    ) {
        // The showSpinner flag only controls this separator line; nothing else in the row depends
        // on it.
        if (showSpinner) {
            // The line width is maxWidth minus the 20 dp start padding, so it stops at the right
            // edge: for example, 360 gives a 340 dp line.
            SeparatorLine(
                Modifier.padding(start = 20.dp),
                themeColor(31, false),
                maxWidth.dp - 20.dp,
                0.5.dp
            )
        }
        Row(
            modifier = Modifier.padding(vertical = 12.dp)
        ) {
            Text(
                text = city.city,
                modifier = Modifier.padding(start = 16.dp),
                style = MaterialTheme.typography.h6
            )
        }
    }
}
