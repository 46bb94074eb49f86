/*
 * Sets the given visibility state to true each time it is invoked.
 */
package ui.connections

import androidx.compose.runtime.MutableState

class SetVisibleTrueAction(
  val visibleState: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    visibleState.value = true
  }
}
