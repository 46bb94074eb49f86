/*
 * Adapts three Compose states to a three-argument callback that stores the given index, gender
 * identity and visibility, so anything observing those states recomposes.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

class GenderSelectionUpdater(
    val intState: MutableState<Int>,
    val textSetter: MutableState<String>,
    val visibilitySetter: MutableState<Visibility?>
) : Function3<Int, String, Visibility?, Unit> {

    override fun invoke(index: Int, genderIdentity: String, visibility: Visibility?) {
        intState.value = index
        textSetter.value = genderIdentity
        visibilitySetter.value = visibility
    }
}
