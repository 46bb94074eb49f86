/*
 * Handles a newly picked time. It stores the time, rebuilds the proposal messages from the
 * templates for the slot's timezone, and reselects the message at the current index. It then
 * writes the editable text with "..." replaced by a shortened time.
 */
package messenger.ui

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.AvailabilitySlot
import java.time.LocalDateTime
import app.utils.DateUtils

internal class TimeChangeHandler2(
    val options: List<String>,
    val time: LocalDateTime,
    val slot: AvailabilitySlot,
    val timeState: MutableState<LocalDateTime?>,
    val optionsState: MutableState<List<String>>,
    val indexState: MutableState<Int>,
    val selectedState: MutableState<String>,
    val textState: MutableState<String>
) : (LocalDateTime) -> Unit {
    override fun invoke(newTime: LocalDateTime) {
        timeState.value = newTime
        optionsState.value = buildProposalMessages(
            slot.timezone,
            newTime,
            options
        )
        // indexState must lie within the rebuilt list, or this lookup throws.
        selectedState.value = optionsState.value[indexState.value]
        // String.replace swaps every "..." for the time, formatted without meridiem and without
        // zero minutes.
        textState.value = selectedState.value.replace(
            oldValue = "...",
            newValue = DateUtils.formatTime(
                time = newTime,
                timezone = slot.timezone,
                stripMeridiem = true, stripZeroMinutes = true
            )
        )
    }
}
