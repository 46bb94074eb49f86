/*
 * Handles a tap on an availability option that has a free slot. It clears every slot selection in
 * the view model's options, selects the first slot of the first option on the same day and stores
 * that slot in selectedSlot.
 */
package messenger.ui

import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.viewmodel.MessengerViewModel

class SelectAvailabilityAction(
    private val option: AvailabilityOption,
    private val model: MessengerViewModel
) : () -> Unit {
    override fun invoke() {
        val selectedOption = option
        // Options without an available slot leave all selections untouched.
        if (!selectedOption.hasAvailableSlot()) {
            return
        }
        val messengerModel = model

        val options = messengerModel.availabilityOptions() ?: return
        options.forEach { proposal ->
            proposal.slots.forEach { slot ->
                slot.selected = false
            }
        }
        // Select the first slot of the first option on the same date
        for (proposal in options) {
            // If no option matches the day, every slot stays deselected and selectedSlot keeps its
            // old value.
            if (selectedOption.day == proposal.day) {
                proposal.slots.firstOrNull()?.let { slot ->
                    slot.selected = true
                }
                // A matching option with no slots sets selectedSlot to null.
                messengerModel.selectedSlot.value = proposal.slots.firstOrNull()
                break
            }
        }
        // Clears the list, then sets the same list again after its slots were changed in place.
        messengerModel.availabilityOptions(null)
        messengerModel.availabilityOptions(options)
    }
}
