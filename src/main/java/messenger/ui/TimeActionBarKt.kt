/*
 * Lays out an action bar with showActions() on top. Below it sits an 80 dp full-width surface,
 * coloured by ThemeColors.resolveColor, holding the layout that ConstrainedLayout builds.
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
internal fun TimeActionBar(
    canConfirm: Boolean = true,
    onConfirmTimeClick: () -> Unit,
    onAlterTimeClick: () -> Unit,
    onCancelRequest: () -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        showActions()
        val confirmColor = ThemeColors.resolveColor(18)
        Surface(
            modifier = Modifier
                .height(80.dp)
                .fillMaxWidth(),
            color = confirmColor
        ) {
            BoxWithConstraints {
                // ConstrainedLayout returns a function that is applied to the BoxWithConstraints
                // scope. canConfirm goes in as isDarkTheme, and the three callbacks map, in order,
                // to onImHere, onBreakfast and onConfirm.
                ConstrainedLayout(
                    isDarkTheme = canConfirm,
                    onImHere = onConfirmTimeClick,
                    onBreakfast = onAlterTimeClick,
                    onConfirm = onCancelRequest
                )(this)
            }
        }
    }
}
