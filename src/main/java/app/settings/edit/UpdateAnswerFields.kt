package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

/**
 * UpdateAnswerFields updates the answer states with the given values
 *
 * @param text1State - The state used for the first answer
 * @param text2State - The state used for the second answer
 * @param text3State - The state used for the third answer
 * @param visibility - the state used for the visibility
 */
class UpdateAnswerFields (
    private val text1State: MutableState<String>,
    private val text2State: MutableState<String>,
    private val text3State: MutableState<String>,
    private val visibility: MutableState<Visibility?>,
) : (String, String, String, Visibility?) -> Unit {
    /**
     * All four states are overwritten together. Empty strings and a null visibility replace the
     * previous values and are not skipped.
     */
    override fun invoke(updatedText1: String, updatedText2: String, updatedText3: String, vis: Visibility?) {
        text1State.value = updatedText1
        text2State.value = updatedText2
        text3State.value = updatedText3
        visibility.value = vis
    }
}
