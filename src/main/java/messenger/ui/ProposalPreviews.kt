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

/**
 * Holds composable lambdas for previews: a centered late-button label for a row, and a CheckInCard
 * with the check-in shown but disabled and every callback empty. previewSurface places that card
 * on the theme's background color.
 */
object ProposalPreviews {
    /**
     * No color is given, so the text color comes from the style or the surrounding content color.
     */
    val lateButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.LATE_BUTTON_TITLE),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyAccent,
        )
    }

    /**
     * isEnabled is false, and the callbacks do nothing when called.
     */
    val previewContent: @Composable () -> Unit = {
        CheckInCard(
            showCheckIn = true,
            onCheckInClick = {},
            isEnabled = false,
            onReplyClick = {},
            onCancelRequest = {},
        )
    }

    val previewSurface: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colors.background,
            content = previewContent,
        )
    }
}
