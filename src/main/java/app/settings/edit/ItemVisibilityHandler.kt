/*
 * Sends the item with its selection set to the index held in state, plus the current visibility.
 * When there is no item, nothing is sent.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import app.models.Options
import io.pellario.tbc.model.Visibility

internal class ItemVisibilityHandler(
    private val indexState: MutableState<Int>,
    private val visibilityState: MutableState<Visibility>,
    private val item: Options?,
    private val onUpdate: (Options, Visibility) -> Unit
) : () -> Unit {
    override fun invoke() {
        item?.let { onUpdate(it.withSelected(indexState.value), visibilityState.value) }
    }
}
