/*
 * Function object that sets the given Compose state flag to true.
 */
package app.audio.ui2

import androidx.compose.runtime.MutableState

class SetFlagTrueAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
