package ui.connections

import com.google.accompanist.permissions.g_2
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import kotlinx.coroutines.CoroutineScope
import n0.a3_2
import n0.i_2
import n0.m1_2

/**
 * Content lambda that shows the connection dialogs with the captured view models. changedBits
 * carries the caller's change flags into the dialog call.
 */
class ConnectionSelectLambda(
  val profile: UserProfile?,
  val publicProfile: UserPublicProfile?,
  val audioPlayerViewModel: AudioPlayerViewModel?,
  val connectionsViewModel: ConnectionsViewModel?,
  val datesViewModel: DatesViewModel?,
  val likesViewModel: LikesViewModel?,
  val loggedInUserViewModel: LoggedInUserViewModel?,
  val onboardingViewModel: OnboardingViewModel?,
  val staticDataViewModel: StaticDataViewModel?,
  val userViewModel: UserViewModel?,
  val callbacks: NavActions?,
  val changedBits: Int,
  val contentState: a3_2<m2.e_2>,
  val compactState: m1_2<Boolean>,
  val scope: CoroutineScope,
  val visibleState: m1_2<Boolean>,
  val selectionState: m1_2<ConnectionSelectState>,
  val dialogState: m1_2<ConnectionSelectState>,
) : (i_2, Int) -> Unit {
  override fun invoke(
    composer: i_2,
    changed: Int
  ) {
    // Skip when nothing changed since the last composition.
    if ((changed and 0x0000000b) == 2 && composer.u()) {
      composer.x()
    } else {
      val modifier = g_2.V(y0.f.a_2.a, 0, contentState.value.a)
      // Compact mode passes 300 and the normal mode passes 100 as the height argument.
      val height: Int = if (compactState.value) 300 else 100
      val viewModel: ConnectionsViewModel? = connectionsViewModel
      // The selection action gets the same viewModel reference as the dialogs, so both work on one
      // ConnectionsViewModel. The flags shift the caller's bits left by 15 and keep the 0x70000
      // range; for example, 0x2 becomes 0x10000. 0x1248 is always ORed in.
      ConnectionsDialogs.ShowConnectionDialogs(
        modifier,
        profile,
        publicProfile,
        height,
        true,
        0.0f,
        audioPlayerViewModel,
        viewModel,
        datesViewModel,
        likesViewModel,
        loggedInUserViewModel,
        onboardingViewModel,
        staticDataViewModel,
        userViewModel,
        SelectConnectionAction(
          viewModel,
          300,
          200,
          scope,
          visibleState,
          selectionState,
          dialogState
        ),
        callbacks,
        composer,
        1226859072,
        changedBits shl 15 and 0x00070000 or 0x00001248,
        32
      )
    }
  }
}
