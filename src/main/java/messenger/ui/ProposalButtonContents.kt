/*
 * Holds composable lambdas for the proposal reply labels, each showing a centred labelLarge string
 * resource. The accept and counter labels are RowScope lambdas that fit Material Button's content
 * slot. The decline label is a plain lambda passed to ClickableButton. A preview draws ShowButtons
 * with no-op handlers inside a Surface in the primary colour.
 */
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

object ProposalButtonContents {
    val acceptButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ACCEPT), textAlign = TextAlign.Center, style = AppTypography.labelLarge)
    }
    /**
     * All four handlers are empty lambdas, so clicks in this preview have no effect.
     */
    val proposalPreview: @Composable () -> Unit = { ShowButtons({}, {}, {}, {}) }
    val counterButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.COUNTER), textAlign = TextAlign.Center, style = AppTypography.labelLarge)
    }
    /**
     * The text takes the theme's surface colour rather than the default content colour, because it
     * sits on the button's theme colour 18 background.
     */
    val declineButtonLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.DECLINE), color = MaterialTheme.colors.surface, textAlign = TextAlign.Center,
            style = AppTypography.labelLarge)
    }
    val proposalPreviewSurface: @Composable () -> Unit = {
        Surface(color = MaterialTheme.colors.primary, content = proposalPreview)
    }
}
