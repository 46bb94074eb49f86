/*
 * Shows the check-in button's contents, which depend on acceptedDateProposals.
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
import app.topbar.AlphaFade as SpinningProgress
import ui.theme.AppTypography
import androidx.compose.ui.graphics.Color

class CheckInButtonContent2(val acceptedDateProposals: Boolean) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // When the flag is true, a 24 dp white SpinningProgress replaces the label. Otherwise the
        // localized CHECK_IN text is shown, centered and white, in the bodyAccent style.
        if (acceptedDateProposals) {
            SpinningProgress(Modifier.size(24.dp), Color.White, 2.dp)
        } else {
            Text(
                text = stringResource(R.string.CHECK_IN),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTypography.bodyAccent,
            )
        }
    }
}
