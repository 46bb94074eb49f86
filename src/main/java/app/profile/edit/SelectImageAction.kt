/*
 * Opens the image menu and marks the tapped tile as selected, which switches later tile taps to
 * swapping.
 */
package app.profile.edit

import androidx.compose.runtime.MutableState

class SelectImageAction(
    private val index: Int,
    private val menuOpen: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int?>
) : () -> Unit {

    override fun invoke() {
        menuOpen.value = true
        selectedIndex.value = index
    }
}
