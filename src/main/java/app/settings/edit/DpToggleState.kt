/*
 * Sets a Dp state from an expanded flag: true gives 166 dp, false gives the stored collapsed size.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class DpToggleState(
    private val collapsedDp: Float,
    private val dpState: MutableState<Dp>
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        val dimension = if (expanded) 166f else collapsedDp
        dpState.value = Dp(dimension)
    }
}
