package app.settings.edit

import androidx.compose.runtime.MutableState
import options.Option

/**
 * Lambda class used in SelectMultiOptionsView to update the answers.
 *
 * @param selectedOptions the answers that have been "checked" in UI
 * @param saveHandler used to save the edited answers
 */
class SaveMultiOptionsAction (
    private val selectedOptions: MutableState<List<Option>?>,
    private val saveHandler: (List<Option>?) -> Unit
): () -> Unit {
    override fun invoke() {
        // The current selection, possibly null, goes to saveHandler unchanged, as read at tap
        // time.
        return saveHandler(selectedOptions.value)
    }
}
