package ui.connections

import n0.m1_2

/**
 * Only sets the given state to true and never resets it.
 */
class SetVisibleTrueAction(
  val visibleState: m1_2<Boolean>,
) : () -> Unit {
  override fun invoke() {
    visibleState.value = true
  }
}
