package app.settings.edit

import androidx.compose.runtime.MutableState
import app.suggestions.Suggestion

// toggles an item in the selection; the last entry of `items` is exclusive and replaces all others
class SuggestionToggleAction(private val selectedItems: MutableState<List<Suggestion>?>,
                             private val item: Suggestion,
                             private val index: Int,
                             private val items: List<Suggestion>): () -> Unit {

    override fun invoke() {

        val selectedItemsList = selectedItems.value

        // A null selection is left untouched.
        if (selectedItemsList != null) {
            val mutableSelectedItemsList = selectedItemsList.toMutableList()

            if (mutableSelectedItemsList.contains(item)) {
                // The last item cannot be deselected directly. If a removal empties the list, the
                // last item is selected instead, so a removal never leaves the selection empty.
                if (index == items.size -1) {
                    return // ignore attempts to remove the last item in the list
                }
                mutableSelectedItemsList.remove(item)
                if (mutableSelectedItemsList.isEmpty()) {
                    mutableSelectedItemsList.add(items.last())
                }
                selectedItems.value = mutableSelectedItemsList
            }

            else {
                if (index == items.size -1) {
                    selectedItems.value = listOf(items.last()) // select only the last item
                }

                else if (selectedItemsList.contains(items.last())) {
                    selectedItems.value = listOf(item) // replace last item with new item
                }

                else if (selectedItemsList.size + 1 == items.size - 1) {
                    selectedItems.value = listOf(items.last()) // only 1 left to select, instead select last item
                }

                else {
                    // The insert uses the item's position in items when that is within range, so
                    // the selection order only roughly follows items.
                    if (index <= mutableSelectedItemsList.lastIndex) {
                        // insert item if possible or append to end of list
                        mutableSelectedItemsList.add(index, item)
                    } else {
                        mutableSelectedItemsList.add(item)
                    }
                    selectedItems.value = mutableSelectedItemsList
                }
            }
        }
    }
}
