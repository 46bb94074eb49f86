/*
 * Renders the localized accept label as centered text in the accent body style, for use as a
 * button's row content.
 */
package messenger.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ui.theme.AppTypography
import io.pellario.tbc.R

@Composable
fun AcceptButtonContent() {
    Text(stringResource(R.string.ACCEPT), textAlign = TextAlign.Center, style = AppTypography.bodyAccent)
}
