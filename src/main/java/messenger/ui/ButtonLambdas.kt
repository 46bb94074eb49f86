package messenger.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ui.theme.AppTypography
import io.pellario.tbc.R

/**
 * Button and avatar content kept as lambda values, created once with the object.
 */
object ButtonLambdas {
    val replyButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.REPLY),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyAccent
        )
    }
    /**
     * avatarContent is declared below. It is read only when this lambda runs, after
     * initialization.
     */
    val scaffoldAvatar: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colors.background, content = avatarContent)
    }
    /**
     * Fixed name, null second argument and three no-op callbacks.
     */
    val avatarContent: @Composable () -> Unit = {
        ShowDateProposal("Ava", null, {}, {}, {})
    }
    val acceptButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.ACCEPT),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyAccent
        )
    }
}
