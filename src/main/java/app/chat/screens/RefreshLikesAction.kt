/*
 * Retries loading likes for the given profile, and does nothing when profile is null.
 */
package app.chat.screens

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LikesViewModel

class RefreshLikesAction(private val profile: UserProfile?, private val viewModel: LikesViewModel): () -> Unit {
  override fun invoke() {
    profile?.let { LikesViewModel.loadLikes(viewModel, it.uuid, true) }
  }
}
