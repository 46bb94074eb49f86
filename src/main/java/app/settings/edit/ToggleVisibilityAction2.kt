/*
 * Builds a click action that swaps the given visibility by ordinal: 1 becomes HIDDEN, 2 becomes
 * VISIBLE, and any other value is passed unchanged to onSelect.
 */
package app.settings.edit

import io.pellario.tbc.model.Visibility

class ToggleVisibilityAction2(
    private val onSelect: (Visibility) -> Unit,
    private val visibility: Visibility
) : () -> Unit {
    override fun invoke() {
        var selected = visibility
        when (selected.ordinal) {
            1 -> selected = Visibility.HIDDEN
            2 -> selected = Visibility.VISIBLE
        }
        onSelect(selected)
    }
}
