/*
 * Composable callback that shows the slot list for one availability slot. It reads the date, names
 * and index from its state holders and passes the count, text and error states on to a
 * SlotResultUpdater.
 */
package messenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.listItemTextStyle
import io.pellario.tbc.model.AvailabilitySlot
import java.time.LocalDateTime

class AvailabilitySlotTimeContent(val slot: AvailabilitySlot?, val dateTimeState: MutableState<LocalDateTime?>, val namesState: MutableState<List<String>>, val countState: MutableState<Int>, val textState: MutableState<String>, val errorState: MutableState<String>) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (slot != null) {
            val text = textState
            val error = errorState
            val data = dateTimeState.value
            if (data != null) {
                val names = namesState.value
                // countState is read here as the current index and is also handed to the updater,
                // together with the text and error states.
                val index = countState.value

                SlotListContent(
                    names,
                    index,
                    Modifier.padding(horizontal = 16.dp),
                    listItemTextStyle,
                    SlotResultUpdater(data, slot, countState, text, error)
                )
            }
        }
    }
}
