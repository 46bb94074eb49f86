/*
 * Label for the invite button: a centered column holding the INVITE_YOUR_FRIENDS text, plus a
 * smaller EARN_FREE_TOKEN_PER_SIGNUP line shown only while signedUp is false.
 */
package app.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ui.theme.AppTypography
import io.pellario.tbc.R

@Composable
fun EarnTokensButtonContent(signedUp: Boolean) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.INVITE_YOUR_FRIENDS),
            style = AppTypography.bodyLarge,
            textAlign = TextAlign.Center
        )
        // Once the user has signed up, the reward line is left out and only the invite text
        // remains.
        if (!signedUp) {
            Text(
                text = stringResource(R.string.EARN_FREE_TOKEN_PER_SIGNUP),
                style = AppTypography.titleSmall,
                textAlign = TextAlign.Center
            )
        }
    }
}
