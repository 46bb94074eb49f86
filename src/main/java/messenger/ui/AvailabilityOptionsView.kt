package messenger.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.viewmodel.MessengerViewModel

/**
 * The days on offer for a date proposal, side by side, with their slots. A day's click selects or
 * clears the day, a slot's click flips that slot.
 */
@Composable
fun AvailabilityOptionsView(messengerViewModel: MessengerViewModel?) {
    val options = messengerViewModel?.availabilityOptions() ?: return
    LazyRow(contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)) {
        items(options) { option ->
            DrawOptionPicker(
                Modifier.padding(horizontal = 4.dp),
                option,
                true,
                ToggleAvailabilityAction(!option.hasSelectedSlot(), option, messengerViewModel),
                SlotToggleHandler(messengerViewModel, option),
            )
        }
    }
}
