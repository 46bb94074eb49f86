/*
 * Click callback that stores its fixed position into a shared MutableState, recomposing anything
 * that reads it.
 */
package app.profile

import androidx.compose.runtime.MutableState

class SelectIndexAction(
    val index: Int,
    private val selected: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selected.value = index
    }
}
