/*
 * Function object that sets the given Compose state flag to false.
 */
package app.audio.ui2

import androidx.compose.runtime.MutableState

class SetFlagFalseAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
