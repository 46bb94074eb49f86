package messenger.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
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

    ConfirmAlert(
        title = title,
        message = message,
        cancelText = cancelText,
        confirmText = confirmText,
        neutralText = neutralText,
        width = alertWidth,
        onConfirm = onClick
    )
}
