package ui.connections

import androidx.compose.runtime.MutableState

/**
 * Resets [flag] to `false`, used as the dismiss action of the profile menu.
 */
class ResetFlagAction(
  private val flag: MutableState<Boolean>
) : Function0<Unit> {

  override fun invoke() {
    // Readers of this state recompose, so the menu shown through this flag closes.
    flag.value = false
  }
}
