package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

/**
 * The callback when the user chooses an answer
 *
 * @param handler - the callback on the calling screen
 * @param itemIndex - the state for the option number
 * @param visibility - the state for who can see the answer
 */
class OnIndexChanged(
    private val handler: (Int, Visibility) -> Unit,
    private val itemIndex: MutableState<Int>,
    private val visibility: MutableState<Visibility>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The state is set before the handler is called, so the handler gets the new index
        // together with the current visibility.
        itemIndex.value = index
        handler.invoke(itemIndex.value, visibility.value)
    }
}
