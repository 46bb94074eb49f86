/*
 * Draws a rounded button 50 dp high whose text takes the theme's surface colour over a background
 * from ThemeColors.resolveColor. The caller sets the width and the click action, and may swap the
 * label resource.
 */
package messenger.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.controls.ClickableButton
import io.pellario.tbc.R
import ui.theme.AppTypography
import ui.theme.ThemeColors

/** The last button of the proposal and check-in bars: [width] wide, like its siblings, titled [label]. */
@Composable
fun DismissButton(width: Dp, onClick: () -> Unit, label: Int = R.string.DISMISS) {
    // The 8 dp corners and the 50 dp height are fixed here, so only the width varies from one
    // caller to the next.
    ClickableButton(Modifier.height(50.dp).width(width), ThemeColors.resolveColor(18), RoundedCornerShape(8.dp), onClick) {
        Text(stringResource(label), color = MaterialTheme.colors.surface, textAlign = TextAlign.Center,
            style = AppTypography.labelLarge)
    }
}
