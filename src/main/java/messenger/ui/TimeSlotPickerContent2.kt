/*
 * Shows the MessageCounter picker for proposal options, but only when both the slot and the
 * current dateTime are set; otherwise it draws nothing. The options and the highlighted index come
 * from the caller's state holders. Each change goes to ProposalSlotChangeCallback along with the
 * shared selectedIndex, title and subtitle.
 */
package messenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.AvailabilitySlot
import java.time.LocalDateTime
import ui.theme.AppTypography

class TimeSlotPickerContent2(
    val slot: AvailabilitySlot?,
    val dateTime: MutableState<LocalDateTime?>,
    val optionsState: MutableState<List<String>>,
    val selectedIndex: MutableState<Int>,
    val title: MutableState<String>,
    val subtitle: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        val currentSlot = slot
        if (currentSlot != null) {
            // The value is read into a local so it can be smart-cast to non-null. Reading it here
            // also makes this composable recompose when the date changes.
            val currentDate = dateTime.value
            if (currentDate != null) {
                MessageCounter(
                    optionsState.value,
                    selectedIndex.value,
                    Modifier.padding(horizontal = 16.dp),
                    AppTypography.hintText,
                    ProposalSlotChangeCallback(currentDate, currentSlot, selectedIndex, title, subtitle),
                )
            }
        }
    }
}
