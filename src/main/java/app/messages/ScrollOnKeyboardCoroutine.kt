/*
 * Waits 300 ms, then scrolls to index 5 when exactly six messages are given and to index 0
 * otherwise.
 */
package app.messages

import androidx.compose.foundation.lazy.LazyListState
import io.pellario.tbc.model.Message

suspend fun scrollOnKeyboardCoroutine(tag: String,
                                      listState: LazyListState,
                                      messages: List<Message>
) {

    kotlinx.coroutines.delay(300)
    timber.log.Timber.d("keyBoard Scroll")
    val index = if (messages.size == 6) 5 else 0
    listState.scrollToItem(index, 0)
}
