/*
 * Builds the check-in action area: a full-width column with showActions() on top and an 80 dp
 * surface holding the choice buttons below it. The three callbacks go straight to
 * ChoiceButtonsLayout, along with confirmButtonLambda and counterButtonLambda, which supply the
 * button contents.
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

object CheckInActions {
    @Composable
    fun showCheckInActions(
        onConfirmClick: () -> Unit,
        onCounterClick: () -> Unit,
        onCancelRequest: () -> Unit
    ){
        Column(
            modifier = Modifier
                .fillMaxWidth()) {
            showActions()
            // The surface colour comes from ThemeColors.resolveColor with fixed arguments and does
            // not depend on the callbacks.
            val backgroundColor = ThemeColors.resolveColor(
                18, false)
            Surface(
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth(),
                color = backgroundColor,
            ) {
                BoxWithConstraints {
                    // Callbacks are passed by position, so their order must match ChoiceButtonsLayout's
                    // parameters.
                    ChoiceButtonsLayout(onConfirmClick, onCounterClick, onCancelRequest, confirmButtonLambda, counterButtonLambda)
                }
            }
        }
    }
}
