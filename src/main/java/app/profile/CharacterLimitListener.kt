/*
 * Caps the text at 150 characters: any longer input is dropped whole, otherwise the text and the
 * remaining count (150 minus its length) update together.
 */
package app.profile

import androidx.compose.runtime.MutableState

class CharacterLimitListener(
    private val textState: MutableState<String>,
    private val remainingCount: MutableState<Int>,
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        if (text.length <= 150) {
            textState.value = text
            remainingCount.value = 150 - text.length
        }
    }

}
