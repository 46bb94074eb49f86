/*
 * Builds the connection card within the caller's composition by reading the animated offset and
 * the compact flag from state. It forwards the profiles, every view model and the navigation
 * callbacks to ShowConnectionDialogs. Selecting a connection goes through SelectConnectionAction,
 * which receives the caller's scope and its visible, selection and dialog states. So whatever it
 * writes lands in state objects the caller also holds.
 */
package ui.connections

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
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

/**
 * The connection card of ConnectionsView: the connection dialogs with the captured view models,
 * moved down by the card's animated offset.
 */
@Composable
fun ConnectionProfileView(
  profile: UserProfile,
  publicProfile: UserPublicProfile,
  audioPlayerViewModel: AudioPlayerViewModel?,
  connectionsViewModel: ConnectionsViewModel?,
  datesViewModel: DatesViewModel?,
  likesViewModel: LikesViewModel?,
  loggedInUserViewModel: LoggedInUserViewModel?,
  onboardingViewModel: OnboardingViewModel?,
  staticDataViewModel: StaticDataViewModel?,
  userViewModel: UserViewModel?,
  callbacks: NavActions?,
  contentState: State<Dp>,
  compactState: MutableState<Boolean>,
  scope: CoroutineScope,
  visibleState: MutableState<Boolean>,
  selectionState: MutableState<ConnectionsVisibility>,
  dialogState: MutableState<ConnectionsVisibility>,
) {
      // Reading contentState.value here ties this composition to the animated offset, so the card
      // moves each time the animation yields a new Dp.
      val modifier = Modifier.offset(y = contentState.value)
      // Compact mode gives 300 and normal mode 100; the value is passed to ShowConnectionDialogs
      // as its height argument.
      val height: Int = if (compactState.value) 300 else 100
      // ShowConnectionDialogs accepts a null view model, but the !! used when building
      // SelectConnectionAction throws if connectionsViewModel is null.
      val viewModel: ConnectionsViewModel? = connectionsViewModel
      // The selection action gets the same viewModel reference as the dialogs, so both work on one
      // ConnectionsViewModel.
      ShowConnectionDialogs(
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
          viewModel!!,
          300,
          200,
          scope,
          visibleState,
          selectionState,
          dialogState
        ),
        callbacks,
      )
}
