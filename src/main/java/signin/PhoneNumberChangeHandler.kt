/*
 * Callable that stores each changed phone number into the shared string state.
 */
package signin

import androidx.compose.runtime.MutableState

class PhoneNumberChangeHandler(private val numberState: MutableState<String>) : (String) -> Unit {
        override operator fun invoke(updatedNumber: String) {
            numberState.value = updatedNumber
        }
    }
