package messenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DeclineMessageListLambda(
    messages: List<String>,
    indexState: MutableState<Int>,
    messageState: MutableState<String>
) {
    val declineIndexCallback = remember(indexState, messageState) { SlotIndexMessageUpdater(indexState, messageState) }
    messenger.ui.MessageCounter(messages, 0, Modifier.padding(horizontal = 16.dp), onChange = declineIndexCallback)
}
