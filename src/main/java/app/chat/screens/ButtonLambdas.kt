package app.chat.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.dating.SampleProfiles
import io.pellario.tbc.R
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

/**
 * surfaceContent wraps londonLocationContent in a Surface, which shows the sample match dialog.
 */
object ButtonLambdas {
    val matchConfirmContent: @Composable RowScope.() -> Unit = { ConfirmButtonContent() }
    val cancelContent: @Composable () -> Unit = { CancelButtonContent() }
    val londonLocationContent: @Composable () -> Unit = { LondonLocationContent() }
    val surfaceContent: @Composable () -> Unit = { StyledTextContent() }

    /**
     * londonLocationContent is read only when this runs, so the order of the vals above does not
     * matter.
     */
    @Composable
    fun StyledTextContent() {
        Surface(
            color = MaterialTheme.colors.background,
            content = londonLocationContent
        )
    }

    /**
     * Confirm and cancel use the same modifier and centred text, so both buttons stay matched.
     */
    @Composable
    fun ConfirmButtonContent() {
        Text(
            text = stringResource(R.string.MATCH_CONFIRMATION_BUTTON_TITLE),
            modifier = Modifier.width(225.dp),
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun CancelButtonContent() {
        Text(
            text = stringResource(R.string.CANCEL),
            modifier = Modifier.width(225.dp),
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun LondonLocationContent() {
        // Confirming or dismissing this sample dialog changes nothing, and isBlocked is passed as
        // null.
        showMatchConfirmation(
            dateProfile = SampleProfiles.publicProfile,
            area = "London",
            analyticsViewModel = null,
            matchAction = ClearSelectionAction,
            dismissAction = DismissAction
        )
    }
}
