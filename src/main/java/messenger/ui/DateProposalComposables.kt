package messenger.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.pellario.tbc.R
import ui.theme.AppTypography

val summaryLambda: @Composable () -> Unit = {
    Surface(
        color = MaterialTheme.colors.background,
        content = alertLambda
    )
}

val alertLambda: @Composable () -> Unit = {
    CheckInActions.showCheckInActions(NoOpCallback2, {}, {})
}

val confirmButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.CONFIRM),
        textAlign = TextAlign.Center,
        style = AppTypography.footnote
    )
}

val counterButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.COUNTER),
        textAlign = TextAlign.Center,
        style = AppTypography.footnote
    )
}
