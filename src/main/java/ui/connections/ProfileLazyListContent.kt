/*
 * Returns a LazyListScope builder lambda instead of emitting content, so a caller can pass it as a
 * lazy list's content. The lambda adds exactly one item that forwards every argument unchanged to
 * ProfileContent. The arguments are captured when this function is called, so changing them
 * requires building a new lambda.
 */
package ui.connections

import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * Builds the lazy list content: a single item showing [ProfileContent].
 */
fun ProfileLazyListContent(
  userViewModel: UserViewModel?,
  position: Int,
  isCurrentUser: Boolean,
  audioPlayerViewModel: AudioPlayerViewModel?,
  staticDataViewModel: StaticDataViewModel?,
  userProfile: UserPublicProfile,
  bottomSpacing: Dp,
  showSheet: MutableState<Boolean>,
  callbacks: NavActions?,
  maxWidth: Dp,
) : LazyListScope.() -> Unit =
  {
    item {
      ProfileContent(
        userViewModel = userViewModel,
        position = position,
        isCurrentUser = isCurrentUser,
        audioPlayerViewModel = audioPlayerViewModel,
        staticDataViewModel = staticDataViewModel,
        userProfile = userProfile,
        bottomSpacing = bottomSpacing,
        showSheet = showSheet,
        callbacks = callbacks,
        maxWidth = maxWidth
      )
    }
  }
