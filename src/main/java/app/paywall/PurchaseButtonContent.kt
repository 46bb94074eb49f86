/*
 * Picks the purchase button's inner content from the operation status: a 28dp white loading
 * indicator while the status is IN_PROGRESS, and the centred continue label otherwise. It is
 * declared as a RowScope extension so it can sit directly in a Button's content slot.
 */
package app.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.coroutines.OperationStatus
import io.pellario.tbc.R
import app.topbar.AlphaFade as LoadingSpinner
import ui.theme.AppTypography

@Composable
internal fun RowScope.PurchaseButtonContent(
    state: OperationStatus, 
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Any status other than IN_PROGRESS, whether finished or not yet started, shows the
        // continue label.
        if (state == OperationStatus.IN_PROGRESS) {
            LoadingSpinner(
                Modifier.size(28.dp),
                Color.White,
                2.dp
            )
        } else {
            Text(
                text = stringResource(R.string.CONTINUE),
                textAlign = TextAlign.Center,
                style = AppTypography.headlineSmall
            )
        }
    }
}
