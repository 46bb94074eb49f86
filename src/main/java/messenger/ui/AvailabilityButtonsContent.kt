/*
 * Lays out four reply actions (accept, counter, decline and dismiss) in one row that fills the
 * enclosing constraint box, spaced evenly and centred vertically. Each action is 50dp tall and
 * gets a width derived from the box's maximum width. Each action fires only the callback passed in
 * for it.
 */
package messenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.controls.ClickableButton as ColoredButton
import ui.theme.ThemeColors.resolveColor as themeColor

@Composable
fun BoxWithConstraintsScope.AvailabilityButtonsContent(
    onAcceptClick: () -> Unit,
    onCounterClick: () -> Unit,
    onDeclineClick: () -> Unit,
    onDismissClick: () -> Unit) {
    // maxWidth comes from BoxWithConstraintsScope, so this is the width of the enclosing box
    // rather than the device screen. It is already a Dp, so the density scope performs no
    // conversion.
    val screenWidth: Dp = LocalDensity.current.run { maxWidth }
    // Four widths of 0.2175 take 87% of the row and leave 13% for the five SpaceEvenly gaps. For
    // example, 400dp gives 87dp per button and 10.4dp per gap, if DismissButton also uses
    // columnWidth.
    val columnWidth: Dp = screenWidth * 0.2175f
    Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
        Button(onAcceptClick, Modifier.height(50.dp).width(columnWidth), shape = RoundedCornerShape(8.dp), content = ProposalButtonContents.acceptButtonLabel)
        Button(onCounterClick, Modifier.height(50.dp).width(columnWidth), shape = RoundedCornerShape(8.dp), content = ProposalButtonContents.counterButtonLabel)
        // Decline uses ClickableButton instead of Material Button so that it can take theme colour
        // 18. Its arguments go positionally as modifier, colour, shape, click handler and content.
        ColoredButton(Modifier.height(50.dp).width(columnWidth), themeColor(18), RoundedCornerShape(8.dp), onDeclineClick, ProposalButtonContents.declineButtonLabel)
        DismissButton(columnWidth, onClick = onDismissClick)
    }
}
