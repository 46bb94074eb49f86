/*
 * Writes each edited verification code into codeState, so composables that read it recompose with
 * the new text.
 */
package signin

import androidx.compose.runtime.MutableState

class VerificationCodeUpdater(val codeState: MutableState<String>) : (String) -> Unit {
    override fun invoke(updatedCode: String) {
        codeState.value = updatedCode
    }
}
