/*
 * Calls showDateTimePicker for an availability slot once both the slot and the current dateTime
 * are known, and draws nothing otherwise. The picker gets the slot's timezone, start and end.
 * Changes go to TimeChangeHandler2, which holds the base options and the caller's shared dateTime,
 * options, hour, title and subtitle state.
 */
package messenger.ui

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.AvailabilitySlot
import java.time.LocalDateTime

class TimeSlotRowContent(
    val slot: AvailabilitySlot?,
    val dateTime: MutableState<LocalDateTime?>,
    val context: Context,
    val options: List<String>,
    val optionsState: MutableState<List<String>>,
    val hourState: MutableState<Int>,
    val title: MutableState<String>,
    val subtitle: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        val currentSlot = slot
        if (currentSlot != null) {
            val currentDate = dateTime.value
            if (currentDate != null) {
                showDateTimePicker(
                    currentDate,
                    currentSlot.timezone,
                    !DateFormat.is24HourFormat(context),
                    currentSlot.start,
                    currentSlot.end,
                    TimeChangeHandler2(
                        options,
                        currentDate,
                        currentSlot,
                        dateTime,
                        optionsState,
                        hourState,
                        title,
                        subtitle,
                    ),
                )
            }
        }
    }
}
