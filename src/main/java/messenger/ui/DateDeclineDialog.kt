package messenger.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

/**
 * Displays a confirmation alert for declining a date with [dateName].
 */
@Composable
fun showDeclineDialog(
    dateName: String,
    alertWidth: Float,
    onClick: () -> Unit
) {
    // Obtain localized resource strings for the dialog
    val title = stringResource(R.string.ARE_YOU_SURE)
    val message = stringResource(R.string.DATE_PROPOSAL_DECLINE_ALERT_MESSAGE, dateName)
    val cancelText = stringResource(R.string.NOT_NOW)
    val confirmText = stringResource(R.string.DECLINE)
    val neutralText = stringResource(R.string.DECLINE)

    showConfirmAlert(
        alertTitle = title,
        alertMessage = message,
        alertDismissText = cancelText,
        alertConfirmText = confirmText,
        buttonTitle = neutralText,
        width = alertWidth.dp,
        onClick = onClick
    )
}
