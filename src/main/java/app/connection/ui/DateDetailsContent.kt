package app.connection.ui

import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import app.profile.ProfileContent
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun dateDetails(
    publicProfile: UserPublicProfile?,
    loggedInUserProfile: UserProfile,
    conversationDate: ConnectionDate?,
    cardState: BackdropScaffoldState,
    audioPlayerViewModel: AudioPlayerViewModel?,
    staticDataViewModel: StaticDataViewModel?,
    userViewModel: UserViewModel?,
    callbacks: DatesNavigator?,
) {
    // The voice prompt comes first only when the logged-in user is user1 of the date. While the
    // front layer is concealed it covers 130 dp more of this layer, which the bottom space leaves
    // free.
    ProfileContent(
        user = publicProfile,
        header = { dateCard(conversationDate = conversationDate, navCallbacks = callbacks) },
        showMedia = loggedInUserProfile.uuid == conversationDate?.user1UUID,
        bottomSpace = if (cardState.isConcealed) 130.dp else 0.dp,
        audio = audioPlayerViewModel,
        staticVM = staticDataViewModel,
        userViewModel = userViewModel
    )
}
