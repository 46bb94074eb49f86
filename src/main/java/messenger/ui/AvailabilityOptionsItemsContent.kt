package messenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.viewmodel.MessengerViewModel

/**
 * Adds one list item per option. An empty list adds no items.
 */
fun LazyListScope.AvailabilityOptionsItemsContent(
    availabilityOptions: List<AvailabilityOption>,
    viewModel: MessengerViewModel
) {
    // Each item's action and handler are bound to its own option and the shared view model.
    items(availabilityOptions) { option ->
        DrawOptionPicker(
            Modifier.padding(horizontal = 4.dp),
            option,
            true,
            SelectAvailabilityAction(option, viewModel),
            SlotSelectHandler(option, viewModel)
        )
    }
}
