/*
 * Toggles the selection of an available slot. It finds the option with the same day and the slot
 * with the same start in the view model's list, flips that slot's selected flag in place,
 * republishes the list and recomputes the selected options. Unavailable slots and a null options
 * list are ignored.
 */
package messenger.ui

import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.model.AvailabilitySlot
import io.pellario.tbc.viewmodel.MessengerViewModel

class SlotToggleHandler(
    val viewModel: MessengerViewModel,
    val option: AvailabilityOption
) : (AvailabilitySlot) -> Unit {
    override fun invoke(slot: AvailabilitySlot) {
        if (slot.available) {
            // Taken from the tapped slot, so the stored slot receives the opposite of the tapped
            // slot's flag.
            val nextSelected = !slot.selected
            viewModel.availabilityOptions()?.let { options ->
                for (potentialOption in options) {
                    if (potentialOption.day == option.day) {
                        for (potentialSlot in potentialOption.slots) {
                            if (potentialSlot.start == slot.start) {
                                potentialSlot.selected = nextSelected
                                break
                            }
                        }
                        // Only the first option with a matching day is searched; a missing start
                        // leaves every slot unchanged.
                        break
                    }
                }
                // The same list object, edited in place, is set again after a null, so the stored
                // value changes twice instead of staying identical.
                viewModel.availabilityOptions(null)
                viewModel.availabilityOptions(options)
                viewModel.updateSelectedOptions()
            }
        }
    }
}
