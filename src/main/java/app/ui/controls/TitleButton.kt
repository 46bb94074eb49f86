/*
 * Renders a tappable tab-style title: upper-cased text above a short underline, with both colours
 * switching on selected. The whole column forwards taps to onClick. The caller owns the selected
 * flag and must recompose with a new value to move the highlight.
 */
package app.ui.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import components.HorizontalLine
import ui.theme.ThemeColors
import java.util.Locale

@Composable
fun TitleButton(title:String, selected: Boolean, onClick:()->Unit) {

    // The text and the underline share one click target, and indication null means no ripple is
    // shown on press.
    Column(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Upper-casing uses the device's default locale, so that locale's casing rules apply to
        // the title.
        Text(text = title.uppercase(Locale.getDefault()),
            modifier = Modifier.padding(bottom = 8.dp),
            color = if (selected) Color.White else Color.Gray,
            style = MaterialTheme.typography.h6)
        // underline that is highlighted for the selected title
        HorizontalLine(
            color = if (selected) MaterialTheme.colors.onPrimary else ThemeColors.resolveColor(29),
            width = 73.dp,
            thickness = 2.dp)
    }
}
