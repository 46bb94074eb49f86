/*
 * Shows a Material alert dialog whose title and message are coloured by resolveColor for the given
 * dark flag. It always has the confirm button, plus a second button only when dismissText is
 * non-null.
 */
package app.topbar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import ui.theme.ThemeColors.resolveColor
import ui.theme.AppTypography.subtitleBold

@Composable
fun showAlertDialog(
    title: String, message: String,
    dark: Boolean = isSystemInDarkTheme(),
    onConfirm: () -> Unit = NoOpAction,
    confirmText: String = stringResource(R.string.OK),
    onDismiss: () -> Unit = NoOpDismiss,
    dismissText: String? = null
) {
    // Tapping outside the dialog or pressing back calls onConfirm, not onDismiss.
    AlertDialog(
        onDismissRequest = onConfirm, confirmButton = {
            // the optional second button sits in the confirm slot
            if (dismissText != null) {
                // Its label goes through UpperCaseLabel, while the confirm label uses
                // UpperCaseButtonLabel; both upper-case the text in the captionSemi style.
                TextButton(onDismiss) {
                    UpperCaseLabel(dismissText)
                }
            }
        }, dismissButton = {
            TextButton(onConfirm) {
                UpperCaseButtonLabel(confirmText)
            }
        }, title = {
            Text(
                title, color = resolveColor(3, dark), style = subtitleBold
            )
        }, text = {
            Text(message, color = resolveColor(4, dark))
        })
}
