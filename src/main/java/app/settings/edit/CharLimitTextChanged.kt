/*
 * Accepts edited text of at most 150 characters, storing it and the count left (e.g. 140
 * characters leaves 10); longer input is dropped.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState

internal class CharLimitTextChanged(
    private val textState: MutableState<String>,
    private val remainingState: MutableState<Int>,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        if (value.length <= 150) {
            textState.value = value
            remainingState.value = 150 - value.length
        }
    }
}
