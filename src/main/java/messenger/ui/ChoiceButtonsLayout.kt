/*
 * Lays out three equal-width buttons in a full-size row, spread apart and vertically centered. Two
 * are filled buttons with caller-supplied content, and the third is a dismiss button with the
 * cancel string. Each button forwards to its own click callback. The content parameters default to
 * ChoiceButtonComposables, so callers can leave them out.
 */
package messenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

@Composable
fun BoxWithConstraintsScope.ChoiceButtonsLayout(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
    primaryContent: @Composable RowScope.() -> Unit = ChoiceButtonComposables.primaryContent,
    secondaryContent: @Composable RowScope.() -> Unit = ChoiceButtonComposables.secondaryContent,
) {
    // Uses the max width's dp value directly as a number for the fraction below.
    val availableWidth = LocalDensity.current.run { maxWidth.value }
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each button takes 29% of the width, so a 360 dp box gives 104.4 dp buttons. The two
        // SpaceBetween gaps are then 23.4 dp each.
        val buttonWidth = availableWidth * .29f
        Button(
            onClick = onPrimaryClick,
            modifier = Modifier
                .height(50.dp)
                .width(buttonWidth.dp),
            shape = RoundedCornerShape(8.dp),
            content = primaryContent,
        )
        Button(
            onClick = onSecondaryClick,
            modifier = Modifier
                .height(50.dp)
                .width(buttonWidth.dp),
            shape = RoundedCornerShape(8.dp),
            content = secondaryContent,
        )
        // Given the same width as the other two, so all three stay equal.
        DismissButton(buttonWidth.dp, onClick = onTertiaryClick, R.string.CANCEL)
    }
}
