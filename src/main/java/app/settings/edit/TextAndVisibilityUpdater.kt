/*
 * Callback that writes an edited text and then its visibility into the two given states, with no
 * checks and no further notification.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

class TextAndVisibilityUpdater (
    private val textState: MutableState<String>,
    private val visibilityState: MutableState<Visibility>
) : (String, Visibility) -> Unit {
    override fun invoke(
        updatedText: String,
        visibility: Visibility
    ) {
        textState.value = updatedText
        visibilityState.value = visibility
    }
}
