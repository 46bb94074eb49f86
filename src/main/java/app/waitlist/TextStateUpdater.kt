/*
 * Change handler that stores each new text in the wrapped state; its Visibility argument is not
 * read.
 */
package app.waitlist

import io.pellario.tbc.model.Visibility
import androidx.compose.runtime.MutableState

internal class TextStateUpdater(
    private val textState: MutableState<String>,
) : (String, Visibility?) -> Unit {
    override fun invoke(
        updatedText: String,
        visibility: Visibility?,
    ) {
        textState.value = updatedText
    }
}
