/*
 * Composable callback that shows a MessageCounter over the given options, padded 16 dp
 * horizontally, with its index read from shared state. When the counter reports a change, the
 * index and option text go into the caller's state holders and the index also into the view model,
 * keeping all three in step.
 */
package messenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.viewmodel.MessengerViewModel

class ProposalPickerContent(
    private val options: List<String>,
    private val selectedIndex: MutableState<Int>,
    private val viewModel: MessengerViewModel,
    private val selectedOption: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MessageCounter(
            messages = options,
            index = selectedIndex.value,
            modifier = Modifier.padding(horizontal = 16.dp),
            onChange = { index, option ->
                selectedIndex.value = index
                selectedOption.value = option
                viewModel.selectedOptionIndex.value = index
            }
        )
    }
}
