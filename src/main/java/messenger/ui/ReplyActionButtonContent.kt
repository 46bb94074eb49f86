/*
 * Renders the localized reply label as centered accent text, in the local content color, for use
 * inside a button row.
 */
package messenger.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ui.theme.AppTypography
import io.pellario.tbc.R

@Composable
fun ReplyActionButtonContent() {
    Text(stringResource(R.string.REPLY), textAlign = TextAlign.Center, style = AppTypography.bodyAccent)
}
