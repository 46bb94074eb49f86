/*
 * Shows a date-time picker limited to an availability slot's start and end, in the slot's
 * timezone. Each change is handed to a TimeSelectionHandler built with the labels and all the
 * shared states. Nothing is drawn while the slot or the current time is null.
 */
package messenger.ui

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import io.pellario.tbc.model.AvailabilitySlot
import java.time.LocalDateTime

@Composable
internal fun TimeSlotPickerContent(
    slot: AvailabilitySlot?,
    dateState: MutableState<LocalDateTime?>,
    context: Context,
    options: List<String>,
    optionsState: MutableState<List<String>>,
    countState: MutableState<Int>,
    labelState: MutableState<String>,
    statusState: MutableState<String>,
) {
    if (slot == null) return
    // The picker needs a starting time, so an empty dateState skips the picker entirely.
    val pickerDate = dateState.value ?: return

    // enabled is true only when the device uses 12-hour time, because is24HourFormat is negated.
    showDateTimePicker(
        currentTime = pickerDate,
        timezone = slot.timezone,
        enabled = !DateFormat.is24HourFormat(context),
        minTime = slot.start,
        maxTime = slot.end,
        onChange = TimeSelectionHandler(
            labels = options,
            slot = slot,
            selectedTime = dateState,
            timeOptions = optionsState,
            selectedIndex = countState,
            selectedOption = labelState,
            summaryText = statusState,
        ),
    )
}
