/*
 * Stacks a full-width column: a showActions bar called with no arguments, then an 80dp-high
 * surface coloured by ThemeColors.resolveColor(18) that holds ChoiceButtonsLayout. The three
 * callbacks pass straight through as the layout's primary, secondary and tertiary clicks, so
 * confirm, alter and cancel keep that order. Swapping the arguments changes which button fires
 * which action.
 */
package messenger.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors

@Composable
fun lateTimeActions(
    onConfirmTimeClick: () -> Unit,
    onAlterTimeClick: () -> Unit,
    onCancelRequest: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // action bar
        showActions()
        Surface(
            modifier = Modifier.height(80.dp).fillMaxWidth(),
            color = ThemeColors.resolveColor(18)
        ) {
            BoxWithConstraints {
                ChoiceButtonsLayout(
                    onPrimaryClick = onConfirmTimeClick,
                    onSecondaryClick = onAlterTimeClick,
                    onTertiaryClick = onCancelRequest
                )
            }
        }
    }
}
