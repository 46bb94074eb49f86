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
import app.profile.UserProfileScreen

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
    // The details icon shows only when the logged-in user is user1 of the date. A missing date
    // hides it.
    UserProfileScreen.ProfileContent(
        profile = publicProfile,
        todo = { dateCard(conversationDate = conversationDate, navCallbacks = callbacks) },
        showDetailsIcon = loggedInUserProfile.uuid == conversationDate?.user1Uuid,
        peekHeight = if (cardState.j()) 130 else 0,
        audioPlayerViewModel = audioPlayerViewModel,
        staticDataViewModel = staticDataViewModel,
        userViewModel = userViewModel
    )
}
