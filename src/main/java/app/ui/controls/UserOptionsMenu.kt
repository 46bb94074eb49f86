/*
 * Shows a dropdown of actions for one user: an optional remove or hide item followed by a divider,
 * then a report item. Each item's click handler is a callable object that does the work and then
 * calls onDismiss, so picking an item also closes the menu.
 */
package app.ui.controls

import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

import ui.theme.ThemeColors.resolveColor as appColor

@Composable
fun showUserOptionsMenu(
    expanded: Boolean,
    showRemoveAction: Boolean= true,
    isRemove: Boolean = false,
    identityUUID: String,
    firstName: String,
    analyticsViewModel: AnalyticsViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?,
    reportUserAction: (String, String) -> Unit,
    onDismiss: () -> Unit
) {
    // Read during composition because stringResource is composable and cannot be called inside the
    // click handler.
    val reportText = stringResource(R.string.REPORT)
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        offset = DpOffset(24.dp, 8.dp),
        content = {
            if (showRemoveAction) {
                // A new RemoveUserAction is built on each recomposition of the menu content.
                DropdownMenuItem(
                    onClick = RemoveUserAction(analyticsViewModel,loggedInUserViewModel,identityUUID,onDismiss)
                ) {
                    RemoveUserMenuItem(isRemove = isRemove)
                }
                Divider(
                    color = appColor(27)
                )
            }
            DropdownMenuItem(
                onClick = remember(reportUserAction, reportText, firstName, identityUUID, onDismiss) {
                    // Remembered with all its inputs as keys, so the same handler is reused until
                    // one of them changes.
                    ReportUserAction(reportUserAction,reportText,firstName,identityUUID,onDismiss)
                }
            ) { ReportUserMenuItem() }
        }
    )
}
