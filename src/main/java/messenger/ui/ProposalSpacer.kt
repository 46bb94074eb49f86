/*
 * Draws a full-width 80dp bar in theme colour 19 with 16dp rounded top corners and square bottom
 * corners. Its inner content comes from ProposalSpacerContents.barContent.
 */
package messenger.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors.resolveColor as themeColor

/**
 * The function takes no parameters, so any padding or placement around the bar must come from the
 * parent layout.
 */
@Composable
fun ProposalSpacer() {
    // Bottom bar with rounded top corners
    Surface(Modifier.height(80.dp).fillMaxWidth(), RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp), themeColor(19),
        content = ProposalSpacerContents.barContent)
}
