/*
 * Draws the centered, localized CONFIRM label in the bodyAccent style;
 * CheckInButtonScreens.confirmButton calls it and passes its RowScope receiver as scope.
 */
package messenger.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.pellario.tbc.R
import ui.theme.AppTypography

object ConfirmButtonLambda {
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        Text(
            text = stringResource(id = R.string.CONFIRM),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyAccent
        )
    }
}
