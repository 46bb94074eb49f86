package app.chat.screens

import androidx.compose.runtime.Composable
import i0.h0_2
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import app.profile.UserProfileScreen

/**
 * Shows a non-null profile, so loading is always reported as false.
 */
class ProfileAudioContent(
    private val playerState: h0_2,
    private val profile: UserPublicProfile,
    private val audioPlayerModel: AudioPlayerViewModel,
    private val staticDataModel: StaticDataViewModel,
    private val userModel: UserViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Top bar alpha is 130 while playerState.j() is true, otherwise 0.
        UserProfileScreen.ProfileContent(
            profile = profile,
            isProfileLoading = false,
            topBarBackgroundAlpha = if (playerState.j()) 130 else 0,
            audioPlayerModel = audioPlayerModel,
            staticDataModel = staticDataModel,
            userModel = userModel
        )
    }
}
