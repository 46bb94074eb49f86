/*
 * Handles a newly picked time. It stores the time, rebuilds the time labels for the slot's
 * timezone, then refreshes the selected label and a short summary from that rebuilt list.
 */
package messenger.ui

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.AvailabilitySlot
import java.time.LocalDateTime

private class DateTimeChangeHandler2(
    val timeOptions: List<String>,
    val availabilitySlot: AvailabilitySlot,
    val selectedTime: MutableState<LocalDateTime?>,
    val availableTimes: MutableState<List<String>>,
    val selectedIndex: MutableState<Int>,
    val selectedTimeLabel: MutableState<String>,
    val timeSummary: MutableState<String>,
): (LocalDateTime) -> Unit {
    override fun invoke(newTime: LocalDateTime) {
        selectedTime.value = newTime
        // This must run before the label lookup below, which reads the rebuilt list.
        availableTimes.value = buildTruncatedOptions(
            timeZone = availabilitySlot.timezone,
            selectedTime = newTime,
            defaults = timeOptions
        )

        // selectedIndex must point inside the rebuilt list. An index past its end throws
        // IndexOutOfBoundsException.
        selectedTimeLabel.value = availableTimes.value[selectedIndex.value]
        timeSummary.value = ellipsizeWithTime(
            text = selectedTimeLabel.value,
            time = newTime,
            timeZone = availabilitySlot.timezone
        )
    }
}
