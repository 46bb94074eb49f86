/*
 * Toggles every slot of one day in the view model's availability options when invoked as a click
 * callback. It acts only when turning on a day with an available slot or turning off a day with a
 * selected slot. The slots are edited in place. The list is then republished, and the view model
 * recomputes its selected options.
 */
package messenger.ui

import app.utils.DateUtils
import app.coroutines.DateActivity
import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.viewmodel.MessengerViewModel

class ToggleAvailabilityAction(private val checked: Boolean,
                               private val option: AvailabilityOption,
                               private val viewModel: MessengerViewModel) : Function0<Unit> {
    override fun invoke() {
        if ((checked && option.hasAvailableSlot()) || (!checked && option.hasSelectedSlot())) {
            // The new state inverts hasSelectedSlot rather than following checked. So checked on a
            // day that already has a selected slot clears the day.
            val newSelection = !option.hasSelectedSlot()
            val tempOptions = viewModel.availabilityOptions()
            if (tempOptions != null) {
                for (item in tempOptions) {
                    // Matches on day, so every entry with that day is changed.
                    if (item.day == option.day) {
                        //with ANY, only check the available slots that are 6 pm or later
                        if (newSelection) {
                            for (slot in item.slots) {
                                // Under ANY, a slot is selected only if it is available and starts
                                // at hour 18 or later in the view model's timezone, so a 17:00
                                // slot stays off. Other filters select every available slot.
                                slot.selected = if (viewModel.dateTypeFilter() == DateActivity.ANY) (slot.available && DateUtils.getHourInZone(viewModel.timezone(), slot.start).toInt() >= 18) else slot.available
                            }
                        } else {
                            item.slots.forEach { slot -> slot.selected = false }
                        }
                    }
                }
                // reset first so the same list is published as a change
                viewModel.availabilityOptions(null)
                viewModel.availabilityOptions(tempOptions)
                viewModel.updateSelectedOptions()
            }
        }
    }
}
