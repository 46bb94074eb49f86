/*
 * Acts as an (Int, String) -> Unit callback that stores the chosen suggestion index and message
 * text in shared Compose state. It then sets the view model's date-type filter to
 * DateActivity.ANY.
 */
package messenger.ui

import io.pellario.tbc.viewmodel.MessengerViewModel
import app.coroutines.DateActivity
import androidx.compose.runtime.MutableState

class ProposalInputCallback(
    private val messengerViewModel: MessengerViewModel?,
    private val selectedIndex: MutableState<Int>,
    private val messageText: MutableState<String>
    ) : Function2<Int, String, Unit> {
    override fun invoke(indexValue: Int, newMessage: String) {
        selectedIndex.value = indexValue
        messageText.value = newMessage
        // If there is no view model, the state is still updated and only the filter reset is
        // skipped.
        messengerViewModel?.updateDateTypeFilter(DateActivity.ANY)
    }
}
