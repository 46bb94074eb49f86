/*
 * Click action that clears a boolean Compose state to false.
 */
package app.audio.ui2

import androidx.compose.runtime.MutableState

class SetFlagFalse(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
