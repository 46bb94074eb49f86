/*
 * Shows PlaybackAnswersView for a connection only when both the connection date and the title are
 * present; otherwise it emits nothing.
 */
package app.messages

import androidx.compose.runtime.Composable
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

@Composable
fun ConnectionTopBarContent(
    connectionDate: ConnectionDate?,
    title: String?,
    userProfile: UserProfile,
    publicProfile: UserPublicProfile?,
    analytics: AnalyticsViewModel,
    answers: AnswersViewModel,
    audioPlayer: AudioPlayerViewModel,
    loggedInUser: LoggedInUserViewModel,
) {
    if (connectionDate != null) {
        val titleValue = title
        if (titleValue != null) {
            // The sides depend on whether this user is user1: if so, left is the user's own uuid
            // and right is the title; otherwise the two swap.
            val leftName = if (userProfile.uuid == connectionDate.user1Uuid) userProfile.uuid else titleValue
            val rightName = if (userProfile.uuid != connectionDate.user1Uuid) userProfile.uuid else titleValue
            // Only user1 gets a bio: the public display name, or an empty string when the profile
            // or its name is missing; for the other user bio is null.
            val bio = if (userProfile.uuid == connectionDate.user1Uuid) publicProfile?.displayName ?: "" else null
            PlaybackAnswersView(
                leftName = leftName,
                rightName = rightName,
                bio = bio,
                analytics = analytics,
                answers = answers,
                audioPlayer = audioPlayer,
                loggedInUser = loggedInUser,
            )
        }
    }
}
