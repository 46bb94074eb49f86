package app.navigation4

import app.chat.screens.LikesNavigation
import androidx.compose.runtime.MutableState

/**
 * Pops the back stack as many times as the count state holds.
 */
class RepeatInvoker(
  private val callbacks: LikesNavigation,
  private val countState: MutableState<Int>
) : Function0<Unit> {
  /**
   * A count of zero or less pops nothing. A count of 2 pops twice.
   */
  override fun invoke() {
    (1..countState.value).forEach { _ -> callbacks.popBackAction() }
  }

}
