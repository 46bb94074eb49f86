/*
 * Waits 300 ms, logs, then scrolls the list to the first item at zero offset.
 */
package app.messages

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollOnHeightChangedCoroutine(tag: String,
                                           listState: LazyListState
                                           ) {

    kotlinx.coroutines.delay(300)
    timber.log.Timber.d("height changed scroll")
    listState.scrollToItem(0, 0)
}
