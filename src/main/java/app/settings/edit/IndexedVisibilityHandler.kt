/*
 * Takes a visibility choice and stores it in visibilityState. It then passes the choice to
 * onSelect together with the int read from indexState and the current text.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

class IndexedVisibilityHandler(
    private val onSelect: (Int, String, Visibility) -> Unit,
    private val visibilityState: MutableState<Visibility>,
    private val indexState: MutableState<Int>,
    private val textState: MutableState<String>
) : (Visibility) -> Unit {
    override fun invoke(visibility: Visibility) {
        visibilityState.value = visibility
        val index = readInt(indexState)
        val text = textState.value
        onSelect(index, text, visibility)
    }
}
