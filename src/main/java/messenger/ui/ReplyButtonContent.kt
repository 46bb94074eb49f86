/*
 * Renders the localized reply label as centered accent text forced to white.
 * ReplyActionButtonContent instead takes the local content color.
 */
package messenger.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ui.theme.AppTypography
import io.pellario.tbc.R

@Composable
fun ReplyButtonContent() {
    Text(stringResource(R.string.REPLY),
        color = Color.White,
        textAlign = TextAlign.Center,
        style = AppTypography.bodyAccent)
}
