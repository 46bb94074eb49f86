/*
 * Writes each new text into the shared state unless it is longer than 50 characters, in which case
 * the edit is dropped.
 */
package app.account

import androidx.compose.runtime.MutableState

class LimitedTextUpdater(val textValue: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(text: String) {
        if (text.count() <= 50) {
            textValue.value = text
        }
    }
}
