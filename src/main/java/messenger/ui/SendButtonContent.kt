package messenger.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.pellario.tbc.R
import ui.theme.AppTypography

/** Centred SEND label of SendBarContentLambda's middle button; its colour comes from the Button. */
@Composable
fun SendButtonContent() {
    Text(stringResource(R.string.SEND), textAlign = TextAlign.Center, style = AppTypography.bodyAccent)
}
