/*
 * Accepts a new main text of at most 50 characters, stores it, and then submits it with the
 * current subtitle, note and visibility held in state.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

private class ItemEditSubmitHandler(
    private val onSubmit: (String, String, String, Visibility) -> Unit,
    private val textState: MutableState<String>,
    private val subtitleState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val visibilityState: MutableState<Visibility>
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Longer input is dropped: state keeps its old text and onSubmit is not called, so a
        // 51-character string changes nothing.
        if (text.length <= 50) {
            textState.value = text
            onSubmit(
                textState.value,
                subtitleState.value,
                noteState.value,
                visibilityState.value
            )
        }
    }
}
