/*
 * Closes the image menu and clears the selected tile. When the menu is already closed, neither
 * state is touched.
 */
package app.profile.edit

import androidx.compose.runtime.MutableState

class ClearSelectionAction(
    private val menuOpen: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int?>
) : () -> Unit {

    override fun invoke() {
        if (menuOpen.value) {
            menuOpen.value = false
            selectedIndex.value = null
        }
    }
}
