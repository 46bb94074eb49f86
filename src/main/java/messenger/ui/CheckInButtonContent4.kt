/*
 * Shows the inside of a check-in button in a row. While the user is checked in it shows a small
 * white progress indicator in place of the label; otherwise it shows the centred white check-in
 * text.
 */
package messenger.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import app.topbar.AlphaFade as LoadingIndicator
import ui.theme.AppTypography
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.CheckInButtonContent4(isCheckedIn: Boolean) {
    if (isCheckedIn) {
        // A fixed 24dp size and 2dp stroke keep the indicator compact inside the row.
        LoadingIndicator(
            modifier = Modifier.size(24.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        // The white label uses the accent body style.
        Text(
            text = stringResource(R.string.CHECK_IN),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTypography.bodyAccent
        )
    }
}
