/*
 * Fills a check-in button's row with either the CheckedInIcon in white or a centered white
 * check-in label, depending on isCheckedIn.
 */
package messenger.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import ui.theme.AppTypography
import app.topbar.AlphaFade as CheckedInIcon

@Composable
internal fun RowScope.CheckInButtonContent(isCheckedIn: Boolean) {
    // Only the checked-in branch uses this size; the text label takes its size from the bodyAccent
    // style.
    val checkInSize = 24.dp

    if (isCheckedIn) {
        // Both branches are white, so the button behind them must supply the contrast.
        CheckedInIcon(Modifier.size(checkInSize), Color.White, 2.dp)
    } else {
        Text(
            text = stringResource(R.string.CHECK_IN),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTypography.bodyAccent,
        )
    }
}
