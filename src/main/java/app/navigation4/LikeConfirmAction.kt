/*
 * Confirm callback that first sets hasMore on the likes view model to true, then pops back.
 */
package app.navigation4

import app.chat.screens.LikesNavigation
import io.pellario.tbc.viewmodel.LikesViewModel

class LikeConfirmAction(
  private val likesViewModel: LikesViewModel,
  private val callbacks: LikesNavigation
) : Function0<Unit> {
  override fun invoke() {
    likesViewModel.hasMore.value = true
    callbacks.popBackAction()
  }
}
