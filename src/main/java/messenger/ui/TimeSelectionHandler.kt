package messenger.ui

import io.pellario.tbc.model.AvailabilitySlot
import androidx.compose.runtime.MutableState
import app.utils.DateUtils
import java.time.LocalDateTime

/**
 * Handles the selection logic when a user picks a new time,
 * recalculates the message options and updates UI state.
 *
 * @param labels Texts the message options are built from.
 * @param slot AvailabilitySlot the options and the formatted time are based on.
 * @param selectedTime Currently selected time (mutable state).
 * @param timeOptions List of formatted time messages (mutable state).
 * @param selectedIndex Index of selected option (mutable state).
 * @param selectedOption Selected message text (mutable state).
 * @param summaryText Message summary including selected time (mutable state).
 */
class TimeSelectionHandler(
    private val labels: List<String>,
    private val slot: AvailabilitySlot,
    private val selectedTime: MutableState<LocalDateTime?>,
    private val timeOptions: MutableState<List<String>>,
    private val selectedIndex: MutableState<Int>,
    private val selectedOption: MutableState<String>,
    private val summaryText: MutableState<String>
) : (LocalDateTime) -> Unit {

    /**
     * Runs each time a new time is picked and updates every state from it.
     */
    override fun invoke(time: LocalDateTime) {
        selectedTime.value = time
        // The options are rebuilt before they are indexed. selectedIndex must stay within the new
        // list, or the lookup throws.
        timeOptions.value = buildProposalTexts(slot.timezone, time, labels)
        selectedOption.value = timeOptions.value[selectedIndex.value]
        // Every "..." in the chosen option is replaced with the time, formatted with a relative
        // day and the time zone.
        summaryText.value = selectedOption.value.replace(
            "...",
            DateUtils.formatTime(time, slot.timezone, stripMeridiem = true, stripZeroMinutes = true)
        )
    }
}
