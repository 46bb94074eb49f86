/*
 * Handles a newly picked time. It stores the time, rebuilds the proposal texts for that time in
 * the slot's time zone, picks the text at the current index, and derives a shortened label that
 * includes the time.
 */
package messenger.ui

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.AvailabilitySlot
import java.time.LocalDateTime

/** Stores the new time and rebuilds the proposal texts and the selected label for it. */
class TimeChangeHandler(
    val labels: List<String>,
    val slot: AvailabilitySlot,
    val timeState: MutableState<LocalDateTime?>,
    val labelsState: MutableState<List<String>>,
    val indexState: MutableState<Int>,
    val selectedLabelState: MutableState<String>,
    val timeLabelState: MutableState<String>
) : (LocalDateTime) -> Unit {
    override fun invoke(newTime: LocalDateTime) {
        timeState.value = newTime
        // The texts must be rebuilt before the next line reads labelsState, otherwise it would
        // pick a text built for the previous time.
        labelsState.value = buildProposalTexts(slot.timezone, newTime, labels)
        // indexState must point inside the rebuilt list. An index at or past its size makes this
        // lookup throw IndexOutOfBoundsException.
        selectedLabelState.value = labelsState.value[indexState.value]
        timeLabelState.value = ellipsizeWithTime(
            selectedLabelState.value,
            newTime,
            slot.timezone
        )
    }
}
