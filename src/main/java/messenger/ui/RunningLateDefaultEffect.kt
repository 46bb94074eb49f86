/*
 * Sets the text state to prefix and message joined by a space, but only when it is empty, so a
 * text that is already set is never overwritten.
 */
package messenger.ui

import androidx.compose.runtime.MutableState

class RunningLateDefaultEffect(
    private val counterState: MutableState<String>,
    private val prefixState: MutableState<String>,
    private val messageState: MutableState<String>
) {
    fun invokeSuspend() {
        if (counterState.value.isEmpty()) {
            val joined = joinWords(prefixState.value, messageState.value)
            counterState.value = joined
        }
    }
}
