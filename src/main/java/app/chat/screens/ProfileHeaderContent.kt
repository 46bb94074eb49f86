/*
 * Shows a profile's recorded answers with playback through PlaybackAnswersView, forwarding the
 * given view models and the selection callback.
 */
package app.chat.screens

import androidx.compose.runtime.Composable
import app.audio.ui2.PlaybackAnswersView
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

@Composable
fun SelectLikeFrontLayer(
    title: String,
    subtitle: String,
    profile: UserPublicProfile?,
    analyticsModel: AnalyticsViewModel?,
    answersModel: AnswersViewModel?,
    audioPlayerModel: AudioPlayerViewModel?,
    loggedInUserModel: LoggedInUserViewModel?,
    onSelect: (String, String) -> Unit
) {
        // The title argument becomes forProfileUUID and the subtitle becomes byProfileUUID, while
        // the displayed title is the profile's identityUUID. A null profile gives an empty name
        // and a null title.
        PlaybackAnswersView(
            forProfileUUID = title,
            byProfileUUID = subtitle,
            name = profile?.firstName ?: "",
            showTitle = true,
            title = profile?.identityUUID,
            analyticsViewModel = analyticsModel,
            answersViewModel = answersModel,
            audioPlayerViewModel = audioPlayerModel,
            loggedInUserViewModel = loggedInUserModel,
            onTitleSelected = onSelect
        )
}
