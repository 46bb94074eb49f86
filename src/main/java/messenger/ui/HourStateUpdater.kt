/*
 * A two-argument function object that writes a new hour and message into the MutableState pair it
 * wraps.
 */
package messenger.ui

import androidx.compose.runtime.MutableState

class HourStateUpdater(private val hourState: MutableState<Int>, private val messageState: MutableState<String>) :
  Function2<Int, String, Unit> {
  override fun invoke(p1: Int, newMessage: String) {
    hourState.value = p1
    messageState.value = newMessage
  }
}
