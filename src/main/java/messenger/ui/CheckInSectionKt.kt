/*
 * Stacks the output of showActions() above a fixed 80 dp, full-width surface tinted by
 * resolveColor(18). Inside it, Content gets the check-in click handler and the isEnabled and
 * isSelected flags unchanged.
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
import ui.theme.ThemeColors.resolveColor

@Composable
fun CheckInSection(isEnabled: Boolean, onCheckInClick: () -> Unit, isSelected: Boolean, onCancelRequest: () -> Unit) {
  Column(
    modifier = Modifier.fillMaxWidth()
  ) {
    
    // Display the actions and the card content below them
    showActions()

    // The fixed 80 dp height bounds the BoxWithConstraints below, whatever height the caller's
    // column offers.
    Surface(
      modifier = Modifier
        .height(80.dp)
        .fillMaxWidth(),
      color = resolveColor(18)
    ) {
      BoxWithConstraints {
        // onCancelRequest arrives as onConfirm, the second button's callback.
        Content(
          onClick = onCheckInClick,
          onConfirm = onCancelRequest,
          isEnabled = isEnabled,
          isSelected = isSelected
        )
      }
    }
  }
}
