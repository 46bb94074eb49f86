/*
 * Callable that resets a shared boolean Compose state to false.
 */
package onboarding

import androidx.compose.runtime.MutableState

class ClearFlagAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
