/*
 * Supplies reusable composable slot lambdas for a confirm button and a cancel button, each
 * rendering one localized label that is centered in a 225 dp wide text.
 */
package app.chat.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.pellario.tbc.R
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

object ButtonLambdas {
    /**
     * Typed as a RowScope extension so it fits slots that provide a RowScope receiver, while the
     * cancel lambda takes no receiver.
     */
    val matchConfirmContent: @Composable RowScope.() -> Unit = { ConfirmButtonContent() }
    val cancelContent: @Composable () -> Unit = { CancelButtonContent() }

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
}
