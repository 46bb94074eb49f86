/*
 * Stores a reported height plus 20 dp and, only when that stored value changes, launches a delayed
 * scroll of the list back to its first item.
 */
package app.messages

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import io.pellario.tbc.viewmodel.MessengerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HeightChangedHandler(
    private val viewModel: MessengerViewModel?,
    private val scope: CoroutineScope,
    private val heightState: MutableState<Dp>,
    private val listState: LazyListState
) : (Dp) -> Unit {

    override fun invoke(height: Dp) {
        val height = height.value
        // A repeated height of 100 dp finds 120 dp already stored, so neither the write nor the
        // scroll happens again.
        if (heightState.value != Dp(height + 20)) {
            heightState.value = Dp(height + 20)

            // The messages are only checked for presence; a null view model or null result skips
            // the scroll.
            val messages = viewModel?.messages()
            messages?.let {
                scope.launch {
                    scrollOnHeightChangedCoroutine(
                        tag = "ConversationView",
                        listState = listState
                    )
                }
            }
        }
    }
}
