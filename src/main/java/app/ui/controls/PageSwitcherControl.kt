package app.ui.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.topbar.PaneSide
import ui.theme.ThemeColors

// Surface with a row of two title buttons, one per page
@Composable
fun PageSwitcher(
    selected: PaneSide,
    leftText: String,
    rightText: String,
    onLeft: () -> Unit,
    onRight: () -> Unit,
) {
    Surface(color = ThemeColors.resolveColor(29)) {
        // The row fills the width and is 50 dp high, the same as HeightPicker's buttonHeight.
        Row(
            Modifier.fillMaxWidth().height(50.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom,
        ) {
            TitleButton(leftText, selected == PaneSide.LEFT, onLeft)
            // 25 dp gap between the two title buttons.
            Spacer(Modifier.width(25.dp))
            TitleButton(rightText, selected == PaneSide.RIGHT, onRight)
        }
    }
}
