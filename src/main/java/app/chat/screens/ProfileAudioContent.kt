package app.chat.screens

import androidx.compose.runtime.Composable
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import app.profile.ProfileContent

/**
 * Shows a non-null profile in the default prompt order.
 */
@OptIn(ExperimentalMaterialApi::class)
class ProfileAudioContent(
    private val playerState: BackdropScaffoldState,
    private val profile: UserPublicProfile,
    private val audioPlayerModel: AudioPlayerViewModel,
    private val staticDataModel: StaticDataViewModel,
    private val userModel: UserViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // 130 dp of bottom space while the front layer is concealed, otherwise none.
        ProfileContent(
            user = profile,
            showMedia = false,
            bottomSpace = if (playerState.isConcealed) 130.dp else 0.dp,
            audio = audioPlayerModel,
            staticVM = staticDataModel,
            userViewModel = userModel
        )
    }
}
