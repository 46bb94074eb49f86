/*
 * Composable wrapper that shows a date-time picker bounded by one availability slot. Its state
 * holders go straight into a TimeChangeHandler, so the handler given to the picker holds the
 * caller's own time, option list, index, label and text states.
 */
package messenger.ui

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.AvailabilitySlot
import java.time.LocalDateTime

class SlotTimeContent(
    val slot: AvailabilitySlot?,
    val timeState: MutableState<LocalDateTime?>,
    val context: Context,
    val options: List<String>,
    val optionsState: MutableState<List<String>>,
    val selectedIndexState: MutableState<Int>,
    val labelState: MutableState<String>,
    val textState: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // Emits nothing when either the slot or the current time is null.
        val slot = this.slot ?: return
        val time = timeState.value ?: return
        showDateTimePicker(
            currentTime = time,
            timezone = slot.timezone,
            enabled = !DateFormat.is24HourFormat(context),
            minTime = slot.start,
            maxTime = slot.end,
            onChange = TimeChangeHandler(
                labels = options,
                slot = slot,
                timeState = timeState,
                labelsState = optionsState,
                indexState = selectedIndexState,
                selectedLabelState = labelState,
                timeLabelState = textState
            )
        )
    }
}
