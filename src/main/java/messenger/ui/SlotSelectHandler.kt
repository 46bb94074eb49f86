package messenger.ui

import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.model.AvailabilitySlot
import io.pellario.tbc.viewmodel.MessengerViewModel

class SlotSelectHandler(
    private val dateOption: AvailabilityOption,
    private val viewModel: MessengerViewModel
) : (AvailabilitySlot) -> Unit {
    /**
     * Deselects all slots in all date options.
     */
    private fun clearAllSlotSelections(dateOptions: List<AvailabilityOption>) {
        dateOptions.forEach { option ->
            option.slots.forEach { slot ->
                slot.selected = false
            }
        }
    }

    /**
     * Selects a specific slot in the first date option on the given option's day, matching the slot by its start.
     */
    private fun selectSlotById(dateOptions: List<AvailabilityOption>, slot: AvailabilitySlot, dateOption: AvailabilityOption) {
        dateOptions.firstOrNull { it.day == dateOption.day }?.slots?.firstOrNull { s -> s.start == slot.start }
            ?.apply {
                selected = true
                viewModel.selectedSlot.value = this
            }
    }

    override fun invoke(slot: AvailabilitySlot) {
            if (slot.available) {
                viewModel.proposedDateOptions()?.let { dateOptions ->
                    clearAllSlotSelections(dateOptions)
                    selectSlotById(dateOptions, slot, dateOption)
                    viewModel.proposedDateOptions(null)
                    viewModel.proposedDateOptions(dateOptions)
                }
            }
    }
}
