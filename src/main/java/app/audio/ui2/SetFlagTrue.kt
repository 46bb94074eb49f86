/*
 * Click action that sets a boolean Compose state to true.
 */
package app.audio.ui2

import androidx.compose.runtime.MutableState

class SetFlagTrue(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
