/*
 * Renders a button that opens a confirmation dialog instead of acting at once, and onClick runs
 * only after the user confirms. A remembered boolean links the two: pressing the button sets it,
 * either dialog answer clears it, and the dialog is composed only while it is true.
 */
package messenger.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.topbar.showAlertDialog
import app.ui.controls.ClickableButton
import ui.theme.AppTypography
import ui.theme.ThemeColors

@Composable
fun showConfirmAlert(
    alertTitle: String,
    alertMessage: String,
    alertDismissText: String,
    alertConfirmText: String,
    buttonTitle: String,
    width: Dp,
    onClick: () -> Unit
) {
    // remember keeps the flag across recompositions; a bare mutableStateOf would be recreated as
    // false each time, and the dialog would close at once.
    val showAlert = remember {
        mutableStateOf(false)
    }

    if (showAlert.value) {
        // Both callbacks clear the flag, and onConfirm clears it before calling onClick, so the
        // dialog is already marked closed when the action runs.
        showAlertDialog(
            alertTitle,
            alertMessage,
            dismissText = alertDismissText,
            onDismiss = {
                showAlert.value = false
            },
            confirmText = alertConfirmText,
            onConfirm = {
                showAlert.value = false
                onClick()
            }
        )
    }

    ClickableButton(
        modifier = Modifier.height(50.dp).width(width),
        containerColor = ThemeColors.resolveColor(18),
        shape = RoundedCornerShape(8.dp),
        onClick = {
            showAlert.value = true
        }
    ) {
        Text(
            text = buttonTitle,
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = AppTypography.titleSmall
        )
    }
}
