/*
 * Sets the wrapped Boolean state to false when invoked, for use as a callback.
 */
package app.messages

import androidx.compose.runtime.MutableState

class ClearStateAction(private val state: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
                state.value = false
            }
    }
