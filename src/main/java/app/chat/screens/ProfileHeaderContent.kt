package app.chat.screens

import androidx.compose.runtime.Composable
import app.audio.ui2.PlaybackAnswersView
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

/**
 * Header over a profile's recorded answers. A null profile shows an empty name, and the name stays
 * visible.
 */
class ProfileHeaderContent(
    private val title: String,
    private val subtitle: String,
    private val profile: UserPublicProfile?,
    private val analyticsModel: AnalyticsViewModel,
    private val answersModel: AnswersViewModel,
    private val audioPlayerModel: AudioPlayerViewModel,
    private val loggedInUserModel: LoggedInUserViewModel,
    private val onSelect: (String, String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onSelect is passed through unchanged as the audio selection callback and receives both
        // strings.
        PlaybackAnswersView(
            header = title,
            subHeader = subtitle,
            name = profile?.name ?: "",
            nameVisible = true,
            userId = profile?.bio,
            analyticsViewModel = analyticsModel,
            answersViewModel = answersModel,
            audioPlayerViewModel = audioPlayerModel,
            loggedInUserViewModel = loggedInUserModel,
            onAudioSelection = onSelect
        )
    }
}
